package com.dortevex.androidbl;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
  @Override
  public String getSourceCode()
  {
    return getSourceCode("com.dortevex.androidbl");
  }
  @Override
  public String getSourceCode(String resourcePath)
  {
    String srcName = resourcePath;
    // map resource path to the path where were bundled script files.
    if (srcName.equals("${moduleid}/com.dortevex.androidbl")) {
      srcName = "com.dortevex.androidbl";
    }

    // For example, "${moduleid}/com.dortevex.androidbl" reads
    // "Resources/com.dortevex.androidbl/com.dortevex.androidbl.js", while "foo" reads
    // "Resources/com.dortevex.androidbl/foo.js".
    return KrollAssetHelper.readAsset("Resources/com.dortevex.androidbl/" + srcName + ".js");
  }
}
