/*
 * Groups JSON member names into nested classes: one set of keys for catalogue payloads and one for
 * home-screen payloads.
 */
package com.calrifen.converters.parsers;

public class ParserConstants
{
    public static class CatalogueConstants
    {
        public static final String TITLES = "titles";
        public static final String TAGS = "tags";
    }

    public static class HomeScreenConstants
    {
        public static final String TAG_ID = "tagId";
        public static final String GROUPS = "groups";
        public static final String ITEM_PAGE = "itemPage";
        public static final String TYPE = "type";
    }
}
