package com.nornetor.newadvantagenx.data;

/**
 * The authority of the legacy DataProvider and the column names of its titles table.
 */
public final class Authority {
    public static final String authority = "com.nornetor.herbalife.dataprovider";

    private Authority() {
    }

    public static final class TitleColumns {
        public static final String href = "self_href";
        public static final String title = "title_name";
        public static final String status = "title_status";
        public static final String category = "server_title_status";

        private TitleColumns() {
        }
    }
}
