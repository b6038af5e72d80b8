// Device stand-in for tests and the start example: the host (Robolectric) has no GPU or system wallpaper service.
package gpu;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Device stand-in, wallpaper part: the system's active live wallpaper. The host's own shadow of
 * WallpaperManager cannot load on SDK 35 (it names a class of a later SDK), so this one stands in
 * for what the app asks: which live wallpaper is active, and setting one.
 */
@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager {
	private static WallpaperInfo active;

	@Implementation
	protected WallpaperInfo getWallpaperInfo() {
		return active;
	}

	@Implementation
	protected boolean setWallpaperComponent(ComponentName name) throws Exception {
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name), PackageManager.GET_META_DATA);
		active = new WallpaperInfo(RuntimeEnvironment.getApplication(), service);
		return true;
	}

	@Resetter
	public static void reset() {
		active = null;
	}
}
