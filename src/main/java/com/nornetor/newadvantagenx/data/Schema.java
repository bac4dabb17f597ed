package com.nornetor.newadvantagenx.data;

import android.net.Uri;

import cipher.EntryUtils;

/**
 * The tables of the legacy DataProvider: each holds the URI the provider serves it under, its
 * special column names and qualify(column), which prefixes the table name.
 */
public final class Schema {
    private Schema() {
    }

    public static final class TitlesTable {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/titles");

        /**
         * Path and prefix agree here; with Authority.TitleColumns.title this gives
         * "titles.title_name".
         */
        public static String qualify(String column) {
            return "titles." + column;
        }
    }

    public static final class TitlesHistoryColumns {
        /**
         * Served under /history but prefixed titlesHistory: qualify("title_name") gives
         * "titlesHistory.title_name".
         */
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/history");

        public static String qualify(String column) {
            return "titlesHistory." + column;
        }
    }

    public static final class TitleSuggestionColumns {
        /**
         * Path /suggestions, but the prefix is titleSuggestions.
         */
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/suggestions");

        public static String qualify(String column) {
            return "titleSuggestions." + column;
        }
    }

    public static final class TitlesTagsRelationshipColumns {
        /**
         * The path and the prefix are the same word here.
         */
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/titlesTagsRelationship");

        public static String qualify(String column) {
            return "titlesTagsRelationship." + column;
        }
    }

    public static final class ContentColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/contents");
        /**
         * These four names come from EntryUtils.columnName, not from the literal strings, so
         * qualify(contentUrl) prefixes whatever that call returns.
         */
        public static final String contentType = EntryUtils.columnName("contentType");
        public static final String contentUrl = EntryUtils.columnName("packageUrl");
        public static final String contentStatus = EntryUtils.columnName("streamUrl");
        public static final String contentDetails = EntryUtils.columnName("start_page");

        public static String qualify(String column) {
            return "contents." + column;
        }
    }

    public static final class HomescreenColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/homeScreen");
        /**
         * The home screen section is read from the column called type; this class declares no
         * qualify, so any prefix must be written out.
         */
        public static final String sectionId = "type";
    }

    public static final class ResourceColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/resources");
        /**
         * The literal "packageUrl", whereas ContentColumns.contentUrl passes the same word through
         * EntryUtils.columnName, so the two columns need not share a name.
         */
        public static final String resourceUrl = "packageUrl";
        public static final String resourceLocation = "resourceLocation";

        public static String qualify(String column) {
            return "resources." + column;
        }
    }

    public static final class SearchSuggestionColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/searchSuggestions");
        /**
         * Holds only the URI and the suggestion column name, with no qualify.
         */
        public static final String suggestion = "searchSuggestion";
    }

    public static final class TagColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/tags");
        /**
         * The name column; qualify(tagName) gives "tags.tagName".
         */
        public static final String tagName = "tagName";

        public static String qualify(String column) {
            return "tags." + column;
        }
    }

    public static final class ProfileTitlesHistoryColumns {
        /**
         * Path /profileHistory, but qualified names use profileTitlesHistory.
         */
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/profileHistory");

        public static String qualify(String column) {
            return "profileTitlesHistory." + column;
        }
    }

    public static final class CompletedTitleColumns {
        /**
         * Only a URI is declared here, as for certificates, rubiconHistory, statistics and
         * htmlHomeSection.
         */
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/titlesCompleted");
    }

    public static final class CertificateColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/certificates");
    }

    public static final class TitleDescriptionColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/titleDescription");
        /**
         * qualify(description) gives "titleDescription.description".
         */
        public static final String description = "description";

        public static String qualify(String column) {
            return "titleDescription." + column;
        }
    }

    public static final class TagDescriptionColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/tagDescription");
        /**
         * Same column name as TitleDescriptionColumns.description but with no qualify, so a
         * qualified tag description has to be written out by hand.
         */
        public static final String description = "description";
    }

    public static final class RubiconTitlesHistoryColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/rubiconHistory");
    }

    public static final class StatisticsColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/statistics");
    }

    public static final class HtmlHomeSectionColumns {
        public static final Uri uri = Uri.parse("content://" + Authority.authority + "/htmlHomeSection");
    }
}
