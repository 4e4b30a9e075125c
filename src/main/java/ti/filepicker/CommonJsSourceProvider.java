/*
 * Loads this module's bundled JavaScript source from .js assets under Resources/ti.filepicker.
 */
package ti.filepicker;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {
  public String getSourceCode(String name) {
    // The unexpanded placeholder id loads the same default script as the no-argument overload.
    if (name.equals("${moduleid}/ti.filepicker"))
      name = "ti.filepicker";

    return KrollAssetHelper.readAsset("Resources/ti.filepicker/" + name + ".js");
  }

  public String getSourceCode() {
    return getSourceCode("ti.filepicker");
  }
}
