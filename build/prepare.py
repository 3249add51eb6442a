#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see README).

Unpacks the classes of the library AARs that copy-dependencies put in target/aar into
target/classes (test-scope ones into target/test-classes), links the app's resources with every
library's resources through Debian's aapt into target/aapt/resources.ap_ and R.java, writes a small
R per library package, and tells Robolectric where the manifest and resources are.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
WORK = os.path.join(T, "aapt")
GEN = os.path.join(T, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.obroza.softskillss"


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                    classes.extractall(dest)


def fix_res(res):
    """Rewrites what aapt v1 can't read in newer AARs."""
    for folder in glob.glob(os.path.join(res, "*")):
        m = re.search(r"-v(\d+)", os.path.basename(folder))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(folder)
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        text = open(f, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        new = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+)\s*</dimen>',
                     r'<item name="\1" type="dimen" format="float">\2</item>', new)
        new = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%)\s*</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if "/layout" in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def lstar_package():
    """android:lStar is newer than Debian's framework-res: a tiny package named android adds it."""
    d = os.path.join(WORK, "lstar")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    open(os.path.join(d, "res", "values", "attrs.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    apk = os.path.join(d, "lstar.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", apk], check=True)
    return apk


def main():
    stamp = os.path.join(WORK, "unpacked")
    libs = os.path.join(WORK, "libs")
    if not os.path.exists(stamp):
        shutil.rmtree(WORK, ignore_errors=True)
        for scope, dest in (("compile", "classes"), ("test", "test-classes")):
            for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
                unpack_classes(aar, os.path.join(T, dest))
                if scope != "compile":
                    continue
                out = os.path.join(libs, os.path.basename(aar)[:-4])
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out, [n for n in z.namelist()
                                       if n == "AndroidManifest.xml" or n.startswith("res/")])
                if os.path.isdir(os.path.join(out, "res")):
                    fix_res(os.path.join(out, "res"))
        for dest in ("classes", "test-classes"):
            mf = os.path.join(T, dest, "META-INF", "MANIFEST.MF")
            if os.path.exists(mf):
                os.remove(mf)
        open(stamp, "w").close()

    packages = set()
    res_dirs = []
    for lib in sorted(glob.glob(os.path.join(libs, "*"))):
        m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read())
        if m:
            packages.add(m.group(1))
        if os.path.isdir(os.path.join(lib, "res")):
            res_dirs += ["-S", os.path.join(lib, "res")]

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(WORK, "resources.ap_")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                    "-M", MANIFEST, "-I", FRAMEWORK, "-I", lstar_package(),
                    "-S", os.path.join(ROOT, "src", "main", "res")] + res_dirs +
                   ["-J", GEN, "-F", apk], check=True)

    r_file = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    text = open(r_file, encoding="utf-8").read().replace("public static final class", "public static class")
    open(r_file, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted(packages - {APP_PACKAGE}):
        folder = os.path.join(GEN, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("  public static final class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        open(os.path.join(folder, "R.java"), "w").write(
            "package %s;\n\npublic final class R {\n%s}\n" % (package, body))

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (MANIFEST, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
