package com.pritemex.firingskull.free;

import com.pritemex.firingskull.android.Application;
import com.pritemex.firingskull.android.ResourceNames;

/**
 * The app's Application: gives the settings screen the links it opens.
 */
public class FiringSkullApplication extends Application {
	@Override
	public ResourceNames getResourceNames() {
		return new Names(getPackageName());
	}

	/**
	 * No primary links and no third array; the secondary links are this app's store page, the
	 * market link first and the web page as its fallback.
	 */
	static final class Names extends ResourceNames {
		private final String packageName;

		Names(String packageName) {
			this.packageName = packageName;
		}

		@Override
		public String[] getPrimaryLinks() {
			return new String[0];
		}

		@Override
		public String[] getSecondaryLinks() {
			return new String[]{
					"market://details?id=" + packageName,
					"https://play.google.com/store/apps/details?id=" + packageName
			};
		}

		@Override
		public String[] getOtherLinks() {
			return new String[0];
		}
	}
}
