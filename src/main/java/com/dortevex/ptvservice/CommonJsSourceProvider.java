package com.dortevex.ptvservice;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
  @Override
  public String getSourceCode()
  {
    return getSourceCode("com.dortevex.ptvservice");
  }
  @Override
  public String getSourceCode(String resourcePath)
  {
    String srcName = resourcePath;
    // map resource path to the path where were bundled script files.
    if (srcName.equals("${moduleid}/com.dortevex.ptvservice")) {
      srcName = "com.dortevex.ptvservice";
    }

    // For example, "${moduleid}/com.dortevex.ptvservice" reads
    // "Resources/com.dortevex.ptvservice/com.dortevex.ptvservice.js", while "foo" reads
    // "Resources/com.dortevex.ptvservice/foo.js".
    return KrollAssetHelper.readAsset("Resources/com.dortevex.ptvservice/" + srcName + ".js");
  }
}
