package com.landavio.markets;

public final class R {
	public static final class string {
		public static final int google_developer_id = 2131099651;
		public static final int samsung_market_id = 2131099650;
		public static final int slideme_developer_id = 2131099652;
		public static final int amazon_more_apps_url = 2131099653;
		public static final int google_more_apps_url = 2131099654;
		public static final int samsung_more_apps_url = 2131099655;
		public static final int slideme_more_apps_url = 2131099656;
		public static final int more_apps_url = 2131099657;
		public static final int rate_app_url = 2131099658;
	}
}
