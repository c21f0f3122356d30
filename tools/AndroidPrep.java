import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for Maven without the Android SDK. exec-maven-plugin runs it as
 * "java tools/AndroidPrep.java BASEDIR TARGET CLASSES FRAMEWORK_APK" (single-file source launch).
 * 1. Explodes every AAR that maven-dependency-plugin copied to TARGET/aar: the classes of
 *    classes.jar and libs/*.jar go to CLASSES (= target/classes, always on the compile and test
 *    class path); res/ and AndroidManifest.xml to TARGET/aar-res/NAME.
 * 2. Patches the AARs' res for Debian's aapt (v1, Android 10), which predates aapt2 syntax, and
 *    leaves out res dirs for platforms newer than FRAMEWORK_APK (Debian's framework-res.apk is
 *    API 29; an android-all jar of API 34 works too and keeps values-v31 etc.).
 * 3. Runs aapt once over src/main/res + every AAR's res: TARGET/resources.ap_ (compiled resources
 *    and binary manifest, read by Robolectric) and R.txt; then writes R.java for the app package
 *    and, from each AAR's own R.txt, a smaller R.java for that library's package.
 * 4. Stages src/main/java into TARGET/app-src, the build's source directory, less the files that
 *    left-out.txt names (first commit's files that can't compile yet, each with its reason).
 */
public class AndroidPrep {
  static final Pattern API_QUALIFIER = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/");
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final String[][] VALUES_FIXES = {
    // aapt2's <id name=".."/> shorthand
    {"<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"},
    // a format on a framework attr inside <declare-styleable> reads as a redefinition to aapt
    {"<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:"},
    // fractions are only allowed in the <item type="dimen"> form
    {"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"},
  };
  /** For a framework older than API 31: android:lStar becomes an app attr that keeps the field
   *  R.styleable.ColorStateListItem_android_lStar, which androidx.core reads. */
  static final String[] LSTAR_FIX = {"<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>"};
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]), target = Paths.get(args[1]), classes = Paths.get(args[2]);
    Path aarDir = target.resolve("aar"), resRoot = target.resolve("aar-res");
    List<Path> aars = list(aarDir).stream().filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
    int api = frameworkApi(args[3]);
    Path stamp = resRoot.resolve(".stamp");
    String stampText = "api " + api + "\n" + aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText) || !Files.isDirectory(classes.resolve("androidx"))) {
      deleteTree(resRoot);
      for (Path aar : aars) explode(aar, resRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")), classes, api);
      patchResources(resRoot, api);
      Files.writeString(stamp, stampText);
    }
    stageSources(base.resolve("src/main/java"), target.resolve("app-src"), leftOut(base.resolve("left-out.txt")));
    String pkg = aapt(base, target, list(resRoot).stream().filter(Files::isDirectory).collect(Collectors.toList()), args[3]);
    // Robolectric (4.18: DefaultManifestFactory) reads this from the test class path
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
        + "\nandroid_resource_apk=" + target.resolve("resources.ap_") + "\nandroid_custom_package=" + pkg + "\n");
  }

  /** left-out.txt: "path<TAB>reason" a line, paths from the project's root; '#' starts a comment line. */
  static Set<String> leftOut(Path list) throws IOException {
    Set<String> out = new HashSet<>();
    if (!Files.exists(list)) return out;
    for (String line : Files.readAllLines(list)) {
      if (line.isBlank() || line.startsWith("#")) continue;
      out.add(line.split("\t", 2)[0].trim());
    }
    return out;
  }

  /** Copies each source that is not left out (only when changed, so javac's staleness check holds),
   *  and deletes staged files whose source is gone or now left out. */
  static void stageSources(Path src, Path staged, Set<String> leftOut) throws IOException {
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (leftOut.contains("src/main/java/" + src.relativize(p).toString().replace('\\', '/'))) continue;
        Path out = staged.resolve(src.relativize(p).toString());
        keep.add(out);
        if (Files.exists(out) && Files.mismatch(p, out) == -1) continue;
        Files.createDirectories(out.getParent());
        Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (!Files.exists(staged)) return;
    try (Stream<Path> s = Files.walk(staged)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(p)) Files.delete(p);
    }
  }

  /** API level of the framework package aapt links against ("sdkVersion:'29'"). */
  static int frameworkApi(String framework) throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "badging", framework).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    Matcher m = Pattern.compile("sdkVersion:'(\\d+)'").matcher(out);
    if (!m.find()) throw new IllegalStateException("no sdkVersion in aapt dump badging " + framework + ":\n" + out);
    return Integer.parseInt(m.group(1));
  }

  /** Resources for a newer platform than the framework (res/values-v31/...) cannot link: left out. */
  static boolean tooNew(String entry, int api) {
    Matcher m = API_QUALIFIER.matcher(entry);
    return m.find() && Integer.parseInt(m.group(1)) > api;
  }

  static void explode(Path aar, Path outDir, Path classesDir, int api) throws IOException {
    Files.createDirectories(outDir);
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          unjar(new ZipInputStream(new FilterInputStream(zin) { @Override public void close() {} }), classesDir);
        } else if ((n.startsWith("res/") && !tooNew(n, api))
            || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          copy(zin, outDir.resolve(n));
        }
      }
    }
  }

  static void unjar(ZipInputStream jar, Path dir) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      if (!e.isDirectory() && !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
          && !n.startsWith("META-INF/versions/")) copy(jar, dir.resolve(n));
    }
  }

  static void patchResources(Path resRoot, int api) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(resRoot)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>(); // aapt2's <macro>: inline its value where used
    for (Path p : xmls) {
      for (Matcher m = MACRO.matcher(Files.readString(p)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path p : xmls) {
      String t = Files.readString(p), before = t;
      t = MACRO.matcher(t).replaceAll("");
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      }
      if (p.getParent().getFileName().toString().startsWith("values")) {
        for (String[] fix : VALUES_FIXES) t = t.replaceAll(fix[0], fix[1]);
        if (api < 31) t = t.replace(LSTAR_FIX[0], LSTAR_FIX[1]);
      } else {
        t = t.replace("=\"@id/", "=\"@+id/"); // aapt wants an id declared before a reference to it
      }
      if (!t.equals(before)) Files.writeString(p, t);
    }
  }

  static String aapt(Path base, Path target, List<Path> libs, String framework) throws Exception {
    Path scratch = target.resolve("aapt"), gen = target.resolve("generated-sources/r");
    deleteTree(scratch);
    deleteTree(gen);
    Files.createDirectories(scratch);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
        "-F", target.resolve("resources.ap_").toString(), "-J", scratch.toString(),
        "--output-text-symbols", scratch.toString(), "-S", base.resolve("src/main/res").toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) Collections.addAll(cmd, "-A", base.resolve("src/main/assets").toString());
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) Collections.addAll(cmd, "-S", lib.resolve("res").toString());
    }
    Process proc = new ProcessBuilder(cmd).inheritIO().start();
    if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // R.txt lines: "int attr foo 0x7f010000", "int[] styleable Bar { 0x.., 0x.. }", "int styleable Bar_foo 0"
    Map<String, String> symbols = new LinkedHashMap<>();
    for (String line : Files.readAllLines(scratch.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) symbols.put(f[1] + " " + f[2], f[0] + " " + f[3]);
    }
    Matcher app = PACKAGE.matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
    app.find();
    writeR(gen, app.group(1), symbols, symbols.keySet());
    for (Path lib : libs) {
      Path rTxt = lib.resolve("R.txt");
      if (!Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
      Matcher m = PACKAGE.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      if (!m.find()) continue;
      Set<String> keys = new LinkedHashSet<>();
      for (String line : Files.readAllLines(rTxt)) {
        String[] f = line.split(" ", 4);
        if (f.length == 4 && symbols.containsKey(f[1] + " " + f[2])) keys.add(f[1] + " " + f[2]);
      }
      writeR(gen, m.group(1), symbols, keys);
    }
    return app.group(1);
  }

  static void writeR(Path gen, String pkg, Map<String, String> symbols, Collection<String> keys) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String key : keys) {
      String[] k = key.split(" "), v = symbols.get(key).split(" ", 2);
      String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{\\s*|\\s*}$", "") + " }" : v[1];
      types.computeIfAbsent(k[0], x -> new StringBuilder())
          .append("    public static final ").append(v[0]).append(' ').append(k[1]).append(" = ").append(value).append(";\n");
    }
    StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((type, body) -> out.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, out.append("}\n"));
  }

  static List<Path> list(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
  }

  static void copy(InputStream in, Path out) throws IOException {
    Files.createDirectories(out.getParent());
    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
