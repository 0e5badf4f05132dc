// The Android part of the build that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
// unpacks the AARs that copy-dependencies put in target/aars (their classes into target/classes, their res/
// into target/aar-res with the changes Debian's aapt v1 needs), packages the app's and the libraries'
// resources with aapt into target/resources.ap_, fails if aapt gives an entry of the checked-in
// src/main/java/ru/vallaria/work/R.java another number, and compiles each library's R class.
// Usage: java build/AndroidResources.java <target dir> <framework-res.apk>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidResources {
    static final String APP_PACKAGE = "ru.vallaria.work";
    /**
     * Matches a version qualifier only at the end of a folder name, so "values-v31" and
     * "values-night-v30" give 31 and 30, while a folder without a trailing -vN never matches.
     */
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)$");
    /**
     * Matches one macro definition whose body holds no tags; the trailing whitespace is part of
     * the match, so removing a definition leaves no empty line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String framework = args[1];
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Files.createDirectories(classes);

        // package of each AAR -> the R.txt symbols of every AAR with that package
        Map<String, List<String>> symbols = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting by file name fixes the order of the -S folders and of each package's R.txt
            // lines, so the same AARs always give aapt the same input.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = manifestPackage(zip);
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !tooNew(n.split("/")[1])) {
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    } else if (n.equals("R.txt")) {
                        String text = read(zip.getInputStream(e));
                        // AARs that share a package add to one list, so their symbols later go
                        // into a single R class.
                        symbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(Arrays.asList(text.split("\n")));
                    }
                }
            }
            if (Files.isDirectory(res)) resDirs.add(res);
        }
        // The rewrite has to finish before aapt reads these folders.
        fixResources(resDirs);

        // The app's res/ first: aapt takes the first match, so the app's resources win.
        Path rOut = target.resolve("aapt-r");
        // -f overwrites earlier output. --auto-add-overlay lets a later -S folder add resources
        // that earlier folders lack, instead of only overriding existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Files.createDirectories(rOut);
        Files.createDirectories(target.resolve("assets"));
        // -I gives aapt the framework's resources for android: references. -F names the packaged
        // resource file. -J is where aapt writes the R.java that parseR reads next.
        cmd.addAll(List.of("-I", framework, "-F", target.resolve("resources.ap_").toString(),
                "-J", rOut.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> table = parseR(rOut);
        checkPinned(table, Paths.get("src/main/java", APP_PACKAGE.split("\\.")).resolve("R.java"));
        // Runs only after the pin check passes, so library R classes are compiled from a table
        // whose app ids match the checked-in ones.
        compileLibraryR(symbols, table, target.resolve("lib-r"), classes);
    }

    /** Folders qualified -v30 and above hold what API 29's aapt cannot read (dynamic colours and the like). */
    static boolean tooNew(String folder) {
        Matcher m = QUALIFIER_V.matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
        return m.find() ? m.group(1) : null;
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Kotlin finds top-level functions through META-INF/*.kotlin_module.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))
                    || n.endsWith("module-info.class")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites the libraries' aapt2-only syntax into what aapt v1 with API 29 accepts. */
    static void fixResources(List<Path> resDirs) throws IOException {
        // All XML files of all libraries are gathered first, because a macro defined in one
        // library may be used in another.
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        // Macro names are global across libraries; when two files define the same name, the file
        // read later sets the value.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String fixed = MACRO.matcher(text).replaceAll("");
            // Up to five rounds resolve macros whose bodies refer to other macros. A name with no
            // definition is left as it stands, so it keeps the loop running to the fifth round and
            // then stays in the file.
            for (int i = 0; i < 5 && fixed.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(fixed);
                fixed = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            // Each rule turns one construct into an older form. android:lStar becomes a local
            // float attribute android_lStar. <id name="x"/> becomes an item of type id. A percent
            // dimen such as <dimen name="w">50%</dimen> becomes an item of type dimen. An android:
            // attr with format before name loses the format.
            fixed = fixed
                    .replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            if (f.getParent().getFileName().toString().startsWith("layout")) {
                // In layouts, a reference such as "@id/title" becomes "@+id/title", so each layout
                // declares the ids it points to instead of needing them defined elsewhere.
                fixed = fixed.replace("=\"@id/", "=\"@+id/");
            }
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    /** Maps "type.name" to the value text of each field of an aapt-written R.java. */
    static Map<String, String> parseR(Path dir) throws IOException {
        Map<String, String> table = new HashMap<>();
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        // Matches both int and int[] fields; DOTALL lets an array initializer that spans lines be
        // captured up to its semicolon.
        Pattern field = Pattern.compile("public static (?:final )?int(\\[\\])? (\\w+)\\s*=\\s*([^;]*);", Pattern.DOTALL);
        String text = Files.readString(dir.resolve("R.java"));
        Matcher c = cls.matcher(text);
        List<Integer> starts = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // The end of each nested class header marks where that class's fields start; the outer
        // class R is not matched because its header has no static.
        while (c.find()) { starts.add(c.end()); types.add(c.group(1)); }
        for (int i = 0; i < starts.size(); i++) {
            int end = i + 1 < starts.size() ? starts.get(i + 1) : text.length();
            Matcher f = field.matcher(text.substring(starts.get(i), end));
            while (f.find()) table.put(types.get(i) + "." + f.group(2), f.group(3).trim());
        }
        return table;
    }

    /** Every entry of the checked-in R.java that a resource carries must have aapt's number. */
    static void checkPinned(Map<String, String> table, Path checkedIn) throws IOException {
        Map<String, String> pinned = parseR(checkedIn.getParent());
        List<String> drift = new ArrayList<>();
        for (Map.Entry<String, String> e : new TreeMap<>(pinned).entrySet()) {
            String actual = table.get(e.getKey());
            // Entries that aapt no longer produces are skipped. Long.decode compares by number, so
            // "0x7F0A0001" and "0x7f0a0001" count as the same.
            if (actual != null && !Long.decode(actual).equals(Long.decode(e.getValue()))) {
                drift.add("R." + e.getKey() + " is " + e.getValue() + " in R.java but " + actual + " in aapt's table");
            }
        }
        if (!drift.isEmpty()) {
            throw new IllegalStateException("Resource ids drifted (pin them in res/values/public.xml):\n  "
                    + String.join("\n  ", drift));
        }
    }

    /** One R per library package, with the symbols of its R.txt and the numbers of aapt's table. */
    static void compileLibraryR(Map<String, List<String>> symbols, Map<String, String> table, Path src, Path classes)
            throws IOException {
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : symbols.entrySet()) {
            // The app's own package is skipped; its R is the checked-in one.
            if (e.getKey() == null || e.getKey().equals(APP_PACKAGE)) continue;
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (String line : e.getValue()) {
                // An R.txt line reads like "int id login 0x7f0a0001"; the limit of four parts
                // keeps an array's whole brace list in parts[3].
                String[] parts = line.trim().split("\\s+", 4);
                if (parts.length < 4) continue;
                boolean array = parts[0].equals("int[]");
                String value = table.get(parts[1] + "." + parts[2]);
                // With no match in aapt's table, an array becomes empty and any other
                // non-styleable int becomes 0. A styleable int keeps R.txt's value, e.g. the index
                // 2 of "int styleable Foo_bar 2".
                if (value == null) value = array ? "{}" : (parts[1].equals("styleable") ? parts[3] : "0");
                // Sorted maps per type give a stable source file. A name listed by two AARs of one
                // package is written once, with the later line's value.
                byType.computeIfAbsent(parts[1], k -> new TreeMap<>())
                        .put(parts[2], (array ? "int[] " : "int ") + parts[2] + " = " + value);
            }
            StringBuilder out = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
                out.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue().values()) out.append("    public static final ").append(f).append(";\n");
                out.append("  }\n");
            }
            out.append("}\n");
            Path file = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
            sources.add(file.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // -d writes the R classes into the same classes folder as the unpacked library
            // classes.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn"), null,
                    fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("compiling the libraries' R classes failed");
        }
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
