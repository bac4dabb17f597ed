package com.skytree.epub;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for SkyEpub's Book: what the reader knows of the open book, read from the book's own
 * package. META-INF/container.xml names the OPF; its metadata, manifest and spine give the title,
 * the author, the reading order (spine: the paths of the chapters), the direction and the layout
 * (rendition:layout "pre-paginated" is a fixed-layout book, sized by the first page's viewport).
 * The table of contents comes from the EPUB 3 nav document, else from the NCX. A chapter's text is
 * its XHTML body without markup.
 */
public class Book {
    public String title;
    public String creator;
    public boolean isRTL;
    public boolean isFixedLayout;
    public int fixedWidth = 600;
    public int fixedHeight = 800;
    public final ArrayList<String> spine = new ArrayList<>();
    final ArrayList<String> chapterTexts = new ArrayList<>();
    final ArrayList<String> chapterTitles = new ArrayList<>();
    final NavPoints navPoints = new NavPoints();

    public String getChapterTitle(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < chapterTitles.size() ? chapterTitles.get(chapterIndex) : null;
    }

    static Book read(SkyProvider provider) throws IOException {
        Book book = new Book();
        List<Map<String, String>> rootFiles = attributes(provider.readText("META-INF/container.xml"), "rootfile");
        if (rootFiles.isEmpty()) {
            throw new IOException("container.xml names no package");
        }
        String opfPath = resolve("", rootFiles.get(0).get("full-path"));
        String opfDir = parent(opfPath);
        String opf = provider.readText(opfPath);
        book.title = text(opf, "title");
        book.creator = text(opf, "creator");
        Matcher layout = Pattern.compile("(?is)<meta\\b[^>]*property\\s*=\\s*\"rendition:layout\"[^>]*>(.*?)</meta>").matcher(opf);
        book.isFixedLayout = layout.find() && "pre-paginated".equals(layout.group(1).trim());

        Map<String, Map<String, String>> manifest = new HashMap<>();
        String navPath = null;
        for (Map<String, String> item : attributes(opf, "item")) {
            manifest.put(item.get("id"), item);
            String properties = item.get("properties");
            if (properties != null && properties.matches("(.*\\s)?nav(\\s.*)?")) {
                navPath = resolve(opfDir, item.get("href"));
            }
        }
        List<Map<String, String>> spineTags = attributes(opf, "spine");
        Map<String, String> spineTag = spineTags.isEmpty() ? new HashMap<>() : spineTags.get(0);
        book.isRTL = "rtl".equals(spineTag.get("page-progression-direction"));
        for (Map<String, String> itemRef : attributes(opf, "itemref")) {
            Map<String, String> item = manifest.get(itemRef.get("idref"));
            if (item != null) {
                book.spine.add(resolve(opfDir, item.get("href")));
            }
        }
        for (String path : book.spine) {
            String xhtml = provider.readText(path);
            book.chapterTexts.add(plainText(xhtml));
            book.chapterTitles.add(text(xhtml, "title"));
            if (book.isFixedLayout && book.chapterTexts.size() == 1) {
                Matcher viewport = Pattern.compile("(?is)<meta\\b[^>]*name\\s*=\\s*\"viewport\"[^>]*content\\s*=\\s*\"([^\"]*)\"").matcher(xhtml);
                if (viewport.find()) {
                    Matcher width = Pattern.compile("width\\s*=\\s*(\\d+)").matcher(viewport.group(1));
                    Matcher height = Pattern.compile("height\\s*=\\s*(\\d+)").matcher(viewport.group(1));
                    if (width.find() && height.find()) {
                        book.fixedWidth = Integer.parseInt(width.group(1));
                        book.fixedHeight = Integer.parseInt(height.group(1));
                    }
                }
            }
        }

        Map<String, String> ncx = manifest.get(spineTag.get("toc"));
        if (navPath != null && provider.exists(navPath)) {
            Matcher nav = Pattern.compile("(?is)<nav\\b[^>]*toc[^>]*>(.*?)</nav>").matcher(provider.readText(navPath));
            if (nav.find()) {
                Matcher link = Pattern.compile("(?is)<a\\b[^>]*href\\s*=\\s*\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(nav.group(1));
                while (link.find()) {
                    book.addNavPoint(resolve(parent(navPath), link.group(1)), link.group(2));
                }
            }
        } else if (ncx != null) {
            String ncxPath = resolve(opfDir, ncx.get("href"));
            Matcher point = Pattern.compile("(?is)<navLabel>\\s*<text>(.*?)</text>\\s*</navLabel>\\s*<content\\b[^>]*src\\s*=\\s*\"([^\"]*)\"")
                    .matcher(provider.readText(ncxPath));
            while (point.find()) {
                book.addNavPoint(resolve(parent(ncxPath), point.group(2)), point.group(1));
            }
        }
        return book;
    }

    /**
     * The first table-of-contents label of a chapter names it (before the XHTML title).
     */
    private void addNavPoint(String href, String label) {
        NavPoint navPoint = new NavPoint();
        navPoint.href = href;
        navPoint.text = decode(label.replaceAll("<[^>]*>", "")).trim();
        navPoint.chapterIndex = spine.indexOf(href);
        navPoints.addNavPoint(navPoint);
        if (navPoint.chapterIndex >= 0 && !TextUtils.isEmpty(navPoint.text)) {
            boolean named = false;
            for (int i = 0; i < navPoints.getSize() - 1; i++) {
                named |= navPoints.getNavPoint(i).chapterIndex == navPoint.chapterIndex;
            }
            if (!named) {
                chapterTitles.set(navPoint.chapterIndex, navPoint.text);
            }
        }
    }

    /**
     * The attributes of each element named tag (with or without a namespace prefix).
     */
    static List<Map<String, String>> attributes(String xml, String tag) {
        List<Map<String, String>> elements = new ArrayList<>();
        Matcher element = Pattern.compile("<(?:[\\w.-]+:)?" + tag + "(?=[\\s/>])([^>]*)>").matcher(xml);
        Pattern attribute = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
        while (element.find()) {
            Map<String, String> values = new HashMap<>();
            Matcher pair = attribute.matcher(element.group(1));
            while (pair.find()) {
                values.put(pair.group(1), decode(pair.group(2) != null ? pair.group(2) : pair.group(3)));
            }
            elements.add(values);
        }
        return elements;
    }

    /**
     * The text of the first element named tag, or null when there is none or it is blank.
     */
    static String text(String xml, String tag) {
        Matcher matcher = Pattern.compile("(?is)<(?:[\\w.-]+:)?" + tag + "(?:\\s[^>]*)?>(.*?)</(?:[\\w.-]+:)?" + tag + ">").matcher(xml);
        if (!matcher.find()) {
            return null;
        }
        String text = decode(matcher.group(1).replaceAll("<[^>]*>", "")).trim();
        return text.isEmpty() ? null : text;
    }

    static String plainText(String xhtml) {
        String body = xhtml.replaceAll("(?is)<head\\b.*?</head>", "")
                .replaceAll("(?is)<(script|style)\\b.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h[1-6]|li|tr|blockquote|section|figcaption)>", "\n")
                .replaceAll("<[^>]*>", "");
        StringBuilder text = new StringBuilder();
        for (String line : decode(body).split("\n")) {
            String trimmed = line.replaceAll("[\\s\\u00A0]+", " ").trim();
            if (!trimmed.isEmpty()) {
                text.append(trimmed).append('\n');
            }
        }
        return text.toString();
    }

    static String decode(String text) {
        Matcher entity = Pattern.compile("&(#x[0-9a-fA-F]+|#\\d+|lt|gt|quot|apos|nbsp|amp);").matcher(text);
        StringBuffer out = new StringBuffer();
        while (entity.find()) {
            String name = entity.group(1);
            String value;
            switch (name) {
                case "lt": value = "<"; break;
                case "gt": value = ">"; break;
                case "quot": value = "\""; break;
                case "apos": value = "'"; break;
                case "nbsp": value = "\u00A0"; break;
                case "amp": value = "&"; break;
                default:
                    value = new String(Character.toChars(name.startsWith("#x")
                            ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1))));
            }
            entity.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        entity.appendTail(out);
        return out.toString();
    }

    /**
     * A path inside the book: href (without its fragment, URL-decoded) taken relative to dir.
     */
    static String resolve(String dir, String href) {
        int hash = href.indexOf('#');
        String path = Uri.decode(hash >= 0 ? href.substring(0, hash) : href);
        ArrayDeque<String> parts = new ArrayDeque<>();
        for (String part : (dir.isEmpty() ? path : dir + "/" + path).split("/")) {
            if (part.equals("..")) {
                parts.pollLast();
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.addLast(part);
            }
        }
        return TextUtils.join("/", parts);
    }

    static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
