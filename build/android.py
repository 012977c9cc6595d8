#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin before compiling).

android.py <basedir> <builddir> <left out>    (and, after kotlinc: android.py <basedir> <builddir> kotlin-classes)
- unpacks each AAR that maven-dependency-plugin copied to <builddir>/aars, and its classes.jar into
  <builddir>/classes (on the class path of javac, kotlinc and surefire);
- copies each library's res/ in a form Debian's aapt (v1) reads, then runs aapt once for the app's and
  every library's R (compiled to <builddir>/classes) and for the resource APK that Robolectric loads;
- writes com/android/tools/test_config.properties for Robolectric;
- copies src/main/java, without the files named in <left out> (copies of library code that can't build
  against the library), comma separated Ant patterns, and stubs/ (stand-ins for code that can't be had) to <builddir>/src.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

base, build = sys.argv[1], sys.argv[2]
left_out = ",".join(sys.argv[3:])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647


def unpack_aars():
    aars, classes = os.path.join(build, "aars"), os.path.join(build, "classes")
    out = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        home = os.path.join(build, "aar-unpacked", name[:-4])
        if not os.path.isdir(home):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(home)
            libs = os.path.join(home, "libs")
            jars = [os.path.join(home, "classes.jar")] + ([os.path.join(libs, j) for j in os.listdir(libs)
                                                             if j.endswith(".jar")] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                                if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        out.append(home)
    return out


def rewrite(text, layout):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def library_res(homes):
    dirs, packages = [], []
    for home in homes:
        res = os.path.join(home, "res")
        manifest = os.path.join(home, "AndroidManifest.xml")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        copy = os.path.join(build, "aar-res", os.path.basename(home))
        if not os.path.isdir(copy):
            for root, _, files in os.walk(res):
                target = os.path.join(copy, os.path.relpath(root, res))
                os.makedirs(target, exist_ok=True)
                for f in files:
                    src, dst = os.path.join(root, f), os.path.join(target, f)
                    if f.endswith(".xml"):
                        folder = os.path.basename(root)
                        text = open(src, encoding="utf-8").read()
                        open(dst, "w", encoding="utf-8").write(rewrite(text, folder.startswith("layout")))
                    else:
                        shutil.copy(src, dst)
        dirs.append(copy)
        packages.append(package)
    return dirs, packages


def add_lstar(path):
    text = open(path, encoding="utf-8").read()
    m = re.search(r"public static (final )?int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if not m or "ColorStateListItem_android_lStar" in text:
        return
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    at = sum(1 for i in ids if i < LSTAR)
    ids.insert(at, LSTAR)
    body = ", ".join("0x%08x" % i for i in ids)
    text = text[:m.start(2)] + " " + body + " " + text[m.end(2):]

    def shift(mm):
        index = int(mm.group(3))
        return "%s%s = %d;" % (mm.group(1), mm.group(2), index + 1 if index >= at else index)
    text = re.sub(r"(public static (?:final )?int )(ColorStateListItem_\w+) = (\d+);", shift, text)
    final = "final " if m.group(1) else ""
    text = text.replace("public static %sint[] ColorStateListItem" % final,
                        "public static %sint ColorStateListItem_android_lStar = %d;\n    public static %sint[] ColorStateListItem"
                        % (final, at, final), 1)
    open(path, "w", encoding="utf-8").write(text)


def aapt(dirs, packages):
    generated = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
    for d in dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", generated, "-F", os.path.join(build, "resources.ap_")]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    sources = [os.path.join(root, f) for root, _, files in os.walk(generated) for f in files if f == "R.java"]
    for path in sources:
        add_lstar(path)
    # compiled here, apart: kotlinc loses nested library classes (RecyclerView.LayoutManager) when a
    # library package's R is among its Java sources
    subprocess.run(["javac", "--release", "17", "-nowarn", "-d", os.path.join(build, "classes")] + sources, check=True)


def test_config():
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    folder = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, os.path.join(build, "resources.ap_"), package))


def stage_sources():
    out = os.path.join(build, "src")
    patterns = [p.strip() for p in left_out.replace("\n", ",").split(",") if p.strip()]
    shutil.rmtree(out, ignore_errors=True)
    for src in (os.path.join(base, "src/main/java"), os.path.join(base, "stubs")):
        for root, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, "/")
                if src.endswith("java") and any(fnmatch.fnmatch(rel, p.replace("**/", "*")) or fnmatch.fnmatch(rel, p)
                                                for p in patterns):
                    continue
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(root, f), os.path.join(out, rel))


def kotlin_classes():
    # kotlinc writes apart: with -d on the folder that holds the libraries' classes, it loses their nested
    # classes (TaskStackBuilder.SupportParentable); javac and the tests then read all from <builddir>/classes
    shutil.copytree(os.path.join(build, "kotlin-classes"), os.path.join(build, "classes"), dirs_exist_ok=True)


if __name__ == "__main__":
    if sys.argv[3:] == ["kotlin-classes"]:
        kotlin_classes()
        sys.exit()
    homes = unpack_aars()
    aapt(*library_res(homes))
    test_config()
    stage_sources()
