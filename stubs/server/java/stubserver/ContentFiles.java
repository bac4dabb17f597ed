/*
 * Part of the stand-in for the app's backend (see StubServer): the content files it serves, made
 * in memory when it starts (nothing is fetched). SCORM and TinCan packages (zips with
 * imsmanifest.xml / tincan.xml and a launch page), an EPUB, PDFs (also the certificate
 * documents), a silent MP3, a short H.264 MP4 (I_PCM frames), PNG images for the image sets and
 * the offline-assessment player bundle.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ContentFiles {
    private ContentFiles() {
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A zip of the entries in order; an entry named "mimetype" is stored uncompressed (EPUB). */
    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(1704067200000L);
                if (e.getKey().equals("mimetype")) {
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(e.getValue().length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A SCORM 1.2 package whose page reports completion through the LMS API. parameters, when
     * not empty, goes on the item (the app reads "assess_&lt;id&gt;" as an offline assessment).
     */
    static byte[] scormPackage(String identifier, String title, String parameters) {
        String manifest = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<manifest identifier=\"" + identifier + "\" version=\"1.2\" xmlns=\"http://www.imsproject.org/xsd/imscp_rootv1p1p2\""
                + " xmlns:adlcp=\"http://www.adlnet.org/xsd/adlcp_rootv1p2\">\n"
                + " <organizations default=\"org1\">\n  <organization identifier=\"org1\">\n   <title>" + title + "</title>\n"
                + "   <item identifier=\"item1\" identifierref=\"res1\"" + (parameters.isEmpty() ? "" : " parameters=\"" + parameters + "\"")
                + "><title>" + title + "</title></item>\n  </organization>\n </organizations>\n"
                + " <resources>\n  <resource identifier=\"res1\" type=\"webcontent\" adlcp:scormtype=\"sco\" href=\"index.html\">"
                + "<file href=\"index.html\"/><file href=\"handout.pdf\"/></resource>\n </resources>\n</manifest>\n";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>\n"
                + "function api(w){for(var i=0;w&&i<10;i++){if(w.API)return w.API;if(w.parent===w)break;w=w.parent;}return window.opener&&window.opener.API;}\n"
                + "var lms=api(window);\n"
                + "function start(){if(lms){lms.LMSInitialize('');lms.LMSSetValue('cmi.core.lesson_status','incomplete');lms.LMSCommit('');}}\n"
                + "function finish(){if(lms){lms.LMSSetValue('cmi.core.score.raw','100');lms.LMSSetValue('cmi.core.lesson_status','completed');"
                + "lms.LMSCommit('');lms.LMSFinish('');}document.getElementById('state').textContent='Completed';}\n"
                + "</script></head><body onload=\"start()\"><h1>" + title + "</h1><p>Lesson one of " + title + ".</p>"
                + "<p><a href=\"handout.pdf\">Handout (PDF)</a></p>"
                + "<button onclick=\"finish()\">Finish</button><p id=\"state\"></p></body></html>\n";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("imsmanifest.xml", utf8(manifest));
        entries.put("index.html", utf8(page));
        entries.put("handout.pdf", pdf(title, "Handout"));
        return zip(entries);
    }

    /** A TinCan package: tincan.xml names the activity, the page sends its statements with PUT. */
    static byte[] tincanPackage(String activityId, String title) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tincan xmlns=\"http://projecttincan.com/tincan.xsd\">\n"
                + " <activities>\n  <activity id=\"" + activityId + "\" type=\"http://adlnet.gov/expapi/activities/course\">\n"
                + "   <name>" + title + "</name>\n   <launch lang=\"en-US\">index.html</launch>\n  </activity>\n </activities>\n</tincan>\n";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>\n"
                + "var q=new URLSearchParams(location.search);\n"
                + "function uuid(){return 'xxxxxxxx-xxxx-4xxx-8xxx-xxxxxxxxxxxx'.replace(/x/g,function(){return (Math.random()*16|0).toString(16);});}\n"
                + "function send(verb){var id=uuid(),x=new XMLHttpRequest();\n"
                + " x.open('PUT',q.get('endpoint')+'statements?statementId='+id);\n"
                + " x.setRequestHeader('Authorization',q.get('auth'));x.setRequestHeader('X-Experience-API-Version','1.0.3');\n"
                + " x.setRequestHeader('Content-Type','application/json');\n"
                + " x.send(JSON.stringify({id:id,actor:JSON.parse(q.get('actor')),verb:{id:'http://adlnet.gov/expapi/verbs/'+verb,display:{'en-US':verb}},\n"
                + "  object:{id:'" + activityId + "',objectType:'Activity'}," + "result:verb==='completed'?{completion:true,score:{scaled:1}}:undefined}));\n"
                + " document.getElementById('state').textContent=verb;}\n"
                + "</script></head><body onload=\"send('launched')\"><h1>" + title + "</h1><p>An xAPI lesson.</p>"
                + "<button onclick=\"send('completed')\">Finish</button><p id=\"state\"></p></body></html>\n";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("tincan.xml", utf8(xml));
        entries.put("index.html", utf8(page));
        return zip(entries);
    }

    /**
     * An EPUB 2 book with two chapters (only xhtml/xml/opf/ncx files, as the app re-packs them); fixed: a pre-paginated
     * edition, one 600 x 800 page a chapter.
     */
    static byte[] epub(String id, String title, boolean fixed) {
        String[] chapters = {"Getting started", "Next steps"};
        StringBuilder manifest = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        StringBuilder nav = new StringBuilder();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("mimetype", utf8("application/epub+zip"));
        entries.put("META-INF/container.xml", utf8("<?xml version=\"1.0\"?>\n<container version=\"1.0\" "
                + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" "
                + "media-type=\"application/oebps-package+xml\"/></rootfiles></container>\n"));
        for (int i = 1; i <= chapters.length; i++) {
            manifest.append("<item id=\"ch").append(i).append("\" href=\"chapter").append(i)
                    .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"ch").append(i).append("\"/>");
            nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                    .append(chapters[i - 1]).append("</text></navLabel><content src=\"chapter").append(i).append(".xhtml\"/></navPoint>");
            entries.put("OEBPS/chapter" + i + ".xhtml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + chapters[i - 1] + "</title>"
                    + (fixed ? "<meta name=\"viewport\" content=\"width=600, height=800\"/>" : "") + "</head><body><h1>"
                    + chapters[i - 1] + "</h1><p>This is chapter " + i + " of " + title + ". It explains the topic step by step.</p>"
                    + "<p>Take notes, highlight what matters and bookmark this page.</p></body></html>\n"));
        }
        entries.put("OEBPS/content.opf", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" "
                + "unique-identifier=\"bookid\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title
                + "</dc:title><dc:language>en</dc:language><dc:identifier id=\"bookid\">" + id + "</dc:identifier>"
                + (fixed ? "<meta property=\"rendition:layout\">pre-paginated</meta>" : "") + "</metadata><manifest>"
                + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest + "</manifest><spine toc=\"ncx\">"
                + spine + "</spine></package>\n"));
        entries.put("OEBPS/toc.ncx", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                + "version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"" + id + "\"/></head><docTitle><text>" + title
                + "</text></docTitle><navMap>" + nav + "</navMap></ncx>\n"));
        return zip(entries);
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 72 720 Td 28 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Silent MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz mono, about 26 ms each. */
    static byte[] mp3(int frames) {
        byte[] out = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            out[i * 417] = (byte) 0xFF;
            out[i * 417 + 1] = (byte) 0xFB;
            out[i * 417 + 2] = (byte) 0x90;
            out[i * 417 + 3] = (byte) 0xC4;
        }
        return out;
    }

    /** Bit writer for H.264 parameter sets and slices (Exp-Golomb codes). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        /** A NAL unit: header byte, then the payload with emulation-prevention bytes. */
        byte[] nal(int header) {
            u(1, 1).align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros >= 2 && (b & 0xFF) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] part : parts) {
            size += part.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size).putInt(size).put(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] part : parts) {
            buffer.put(part);
        }
        return buffer.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2);
        for (int value : values) {
            buffer.putShort((short) value);
        }
        return buffer.array();
    }

    /**
     * An MP4 with one H.264 Baseline video track of 32x32 pixels, 10 frames per second. Each frame
     * is an IDR slice of I_PCM macroblocks whose brightness rises from frame to frame.
     */
    static byte[] mp4(int frames) {
        int width = 32, height = 32, mbs = (width / 16) * (height / 16), delta = 100;
        byte[] sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal(0x67);
        byte[] pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).nal(0x68);
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        int[] sizes = new int[frames];
        for (int f = 0; f < frames; f++) {
            Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(f % 2).u(1, 0).u(1, 0).ue(0);
            for (int mb = 0; mb < mbs; mb++) {
                slice.ue(25).align();
                for (int i = 0; i < 256; i++) {
                    slice.u(8, 40 + f * 16 + (mb * 8));
                }
                for (int i = 0; i < 128; i++) {
                    slice.u(8, 128);
                }
            }
            byte[] nal = slice.nal(0x65);
            sizes[f] = nal.length + 4;
            mdat.writeBytes(ints(nal.length));
            mdat.writeBytes(nal);
        }
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        byte[] moov = mp4Moov(width, height, frames, delta, sizes, sps, pps, 0);
        moov = mp4Moov(width, height, frames, delta, sizes, sps, pps, ftyp.length + moov.length + 8);
        return ByteBuffer.allocate(ftyp.length + moov.length + 8 + mdat.size()).put(ftyp).put(moov)
                .put(box("mdat", mdat.toByteArray())).array();
    }

    private static byte[] mp4Moov(int width, int height, int frames, int delta, int[] sizes, byte[] sps, byte[] pps, int dataOffset) {
        int duration = frames * delta;
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, duration, 0x00010000), shorts(0x0100, 0), ints(0, 0), ints(matrix),
                ints(0, 0, 0, 0, 0, 0, 2));
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), ints(matrix),
                ints(width << 16, height << 16));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, 1000, duration), shorts(0x55C4, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), "vide".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0),
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII));
        byte[] vmhd = box("vmhd", ints(1), shorts(0, 0, 0, 0));
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        ByteArrayOutputStream avcC = new ByteArrayOutputStream();
        avcC.writeBytes(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
        avcC.writeBytes(shorts(sps.length));
        avcC.writeBytes(sps);
        avcC.write(1);
        avcC.writeBytes(shorts(pps.length));
        avcC.writeBytes(pps);
        byte[] avc1 = box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(width, height),
                ints(0x00480000, 0x00480000, 0), shorts(1), new byte[32], shorts(0x0018, 0xFFFF), box("avcC", avcC.toByteArray()));
        int[] stszValues = new int[3 + sizes.length];
        stszValues[1] = 0;
        stszValues[2] = sizes.length;
        System.arraycopy(sizes, 0, stszValues, 3, sizes.length);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), avc1), box("stts", ints(0, 1, frames, delta)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(stszValues)), box("stco", ints(0, 1, dataOffset)));
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl))));
    }

    /** A solid RGB PNG with a lighter centre square. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                boolean centre = Math.abs(x - width / 2) < width / 4 && Math.abs(y - height / 2) < height / 4;
                int c = centre ? (rgb | 0x404040) : rgb;
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(raw.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        png.writeBytes(ints(data.length));
        png.writeBytes(typed);
        png.writeBytes(ints((int) crc.getValue()));
    }

    /**
     * The offline-assessment player: a page that asks the app's assessment service (named by
     * assets/config.prod.json) for the attempt and its questions, and sends the answers back.
     */
    static byte[] playerBundle() {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Assessment</title><script>\n"
                + "var svc,attempt,guid;\n"
                + "function get(u){return fetch(u).then(function(r){return r.json();});}\n"
                + "function load(){get('assets/config.prod.json').then(function(c){svc=c.assessmentsServiceUrl;return get(svc+'/api/attempt');})\n"
                + ".then(function(a){attempt=a;document.getElementById('title').textContent=a.currentAssessment.title;\n"
                + " return fetch(svc+'/api/attempt',{method:'PATCH'}).then(function(r){return r.json();});})\n"
                + ".then(function(p){guid=p.id;return get(svc+'/api/attemptQuestions/'+guid);}).then(show);}\n"
                + "function show(q){var f=document.getElementById('questions');q.currentQuestions.forEach(function(x){\n"
                + " var d=document.createElement('fieldset');d.innerHTML='<legend>'+x.text+'</legend>';\n"
                + " x.answers.forEach(function(a){d.innerHTML+='<label><input type=radio name=q'+x.id+' value='+a.id+'>'+a.text+'</label><br>';});\n"
                + " d.dataset.id=x.id;f.appendChild(d);});}\n"
                + "function submit(){var answered=[];document.querySelectorAll('fieldset').forEach(function(d){\n"
                + " var c=d.querySelector('input:checked');if(c)answered.push({questionId:+d.dataset.id,\n"
                + " providedAnswers:[{answerId:+c.value,answerText:c.parentNode.textContent,value:'true'}]});});\n"
                + " fetch(svc+'/api/attemptQuestions/'+guid,{method:'PUT',headers:{'Content-Type':'application/json'},\n"
                + "  body:JSON.stringify({attemptId:guid,answeredQuestions:answered})})\n"
                + " .then(function(){return fetch(svc+'/api/attempt/'+guid,{method:'POST'});})\n"
                + " .then(function(){document.getElementById('state').textContent='Submitted';});}\n"
                + "</script></head><body onload=\"load()\"><h1 id=\"title\">Assessment</h1><form id=\"questions\"></form>"
                + "<button onclick=\"submit()\">Submit</button><p id=\"state\"></p></body></html>\n";
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("index.html", utf8(page));
        return zip(entries);
    }
}
