// Stand-in for LWUIT's com.sun.lwuit.util.Resources, written for CyvaLin; it reads a plain text format of its own (below), not LWUIT's binary .res.
package com.sun.lwuit.util;

import com.sun.lwuit.Image;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Resources read from a UTF-8 text file on the class path.
 * <p>
 * Format: lines starting with '#' and blank lines are skipped. A section starts with a header
 * line, one of
 * <pre>
 * [theme NAME]
 * [l10n BUNDLE LANGUAGE]
 * [animation NAME]
 * </pre>
 * and holds {@code key=value} lines, split at the first '='; the key is trimmed, and the two
 * characters {@code \n} in a value stand for a newline. An animation section has one line
 * {@code image=/path/to/file.png}, the image is loaded from the class path on first use.
 */
public class Resources {

    private static final int NONE = 0;
    private static final int THEME = 1;
    private static final int L10N = 2;
    private static final int ANIMATION = 3;

    /** theme names in file order */
    private final Vector themeNames = new Vector();
    /** theme name -> Hashtable of props */
    private final Hashtable themes = new Hashtable();
    /** bundle name -> (language -> Hashtable key -> text) */
    private final Hashtable l10n = new Hashtable();
    /** animation name -> Hashtable of props (image=path) */
    private final Hashtable animations = new Hashtable();
    /** animation name -> loaded Image */
    private final Hashtable animationImages = new Hashtable();

    private Resources() {
    }

    /**
     * Opens the resource file at the given class-path path.
     *
     * @throws IOException if the resource is missing, unreadable or malformed
     */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(new StringBuffer("Resource not found: ").append(path).toString());
        }
        try {
            Resources res = new Resources();
            res.parse(new InputStreamReader(in, "UTF-8"), path);
            return res;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String[] getThemeResourceNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    /** The props of the named theme, or null if there is none. */
    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }

    /** The texts (key -> text) of the bundle in the language, or null if there are none. */
    public Hashtable getL10N(String bundle, String language) {
        Hashtable languages = (Hashtable) l10n.get(bundle);
        return languages == null ? null : (Hashtable) languages.get(language);
    }

    /** The image of the named animation, or null if there is none or it can't be loaded. */
    public synchronized Image getAnimation(String name) {
        // Unlike LWUIT, which builds animations from the resource file itself, this stub loads one
        // plain image from the class path on the first call and caches it. A failed load prints
        // the trace and is retried on the next call.
        Image img = (Image) animationImages.get(name);
        if (img != null) {
            return img;
        }
        Hashtable props = (Hashtable) animations.get(name);
        String path = props == null ? null : (String) props.get("image");
        if (path == null) {
            return null;
        }
        try {
            img = Image.createImage(path);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        if (img != null) {
            animationImages.put(name, img);
        }
        return img;
    }

    private void parse(Reader reader, String path) throws IOException {
        int kind = NONE;
        Hashtable current = null;
        String text = readAll(reader);
        if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        int lineNo = 0;
        int pos = 0;
        while (pos < text.length()) {
            lineNo++;
            int end = text.indexOf('\n', pos);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(pos, end);
            pos = end + 1;
            if (line.length() > 0 && line.charAt(line.length() - 1) == '\r') {
                line = line.substring(0, line.length() - 1);
            }
            String t = line.trim();
            if (t.length() == 0 || t.charAt(0) == '#') {
                continue;
            }
            if (t.charAt(0) == '[') {
                if (t.charAt(t.length() - 1) != ']') {
                    throw error(path, lineNo, "bad section header");
                }
                String[] words = split(t.substring(1, t.length() - 1));
                current = new Hashtable();
                if (words.length == 2 && words[0].equals("theme")) {
                    kind = THEME;
                    if (!themes.containsKey(words[1])) {
                        themeNames.addElement(words[1]);
                    }
                    themes.put(words[1], current);
                } else if (words.length == 3 && words[0].equals("l10n")) {
                    kind = L10N;
                    Hashtable languages = (Hashtable) l10n.get(words[1]);
                    if (languages == null) {
                        languages = new Hashtable();
                        l10n.put(words[1], languages);
                    }
                    languages.put(words[2], current);
                } else if (words.length == 2 && words[0].equals("animation")) {
                    kind = ANIMATION;
                    animations.put(words[1], current);
                } else {
                    throw error(path, lineNo, new StringBuffer("unknown section ").append(t).toString());
                }
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                throw error(path, lineNo, "expected key=value");
            }
            if (kind == NONE) {
                throw error(path, lineNo, "key=value outside a section");
            }
            String key = line.substring(0, eq).trim();
            current.put(key, unescape(line.substring(eq + 1)));
        }
    }

    private static IOException error(String path, int lineNo, String msg) {
        return new IOException(new StringBuffer(path).append(':').append(lineNo).append(": ").append(msg).toString());
    }

    /** Reads the whole text. */
    private static String readAll(Reader reader) throws IOException {
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[1024];
        int n;
        while ((n = reader.read(buf, 0, buf.length)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /** Splits at runs of spaces and tabs. */
    private static String[] split(String s) {
        Vector v = new Vector();
        int i = 0;
        int n = s.length();
        while (i < n) {
            while (i < n && (s.charAt(i) == ' ' || s.charAt(i) == '\t')) {
                i++;
            }
            int start = i;
            while (i < n && s.charAt(i) != ' ' && s.charAt(i) != '\t') {
                i++;
            }
            if (i > start) {
                v.addElement(s.substring(start, i));
            }
        }
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    /** Replaces each "\n" (backslash, n) with a newline. */
    private static String unescape(String s) {
        int i = s.indexOf("\\n");
        if (i < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        int from = 0;
        while (i >= 0) {
            sb.append(s.substring(from, i)).append('\n');
            from = i + 2;
            i = s.indexOf("\\n", from);
        }
        sb.append(s.substring(from));
        return sb.toString();
    }
}
