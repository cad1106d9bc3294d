#!/usr/bin/env python3
"""Prepares what the Android Gradle plugin would: unpacks the aars that maven-dependency-plugin copied
to target/aars (their classes into target/classes), rewrites a copy of every res dir for Debian's aapt v1,
runs aapt once (R for com.taldarel and com.taldarel.ptd, target/app-resources.apk for Robolectric) and writes
each library's R from its R.txt with the values aapt gave. Usage: resources.py <target dir>"""
import os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
aars, unpacked, res_copies = (os.path.join(target, d) for d in ("aars", "aar", "res"))
classes, r_sources = os.path.join(target, "classes"), os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
# their R.java is checked in under src/main/java, with the ids the code keeps
checked_in_r = {"androidx.savedstate.ktx", "androidx.lifecycle.runtime", "com.google.android.play.corecommon"}

for d in (unpacked, res_copies, r_sources):
    shutil.rmtree(d, ignore_errors=True)
for d in (classes, r_sources):
    os.makedirs(d, exist_ok=True)


def unpack_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")):
                continue
            jar.extract(name, classes)


def copy_res(src, dst):
    """aapt v1 rejects aapt2-era XML: <id name>, format= on android: attrs in styleables, forward @id refs."""
    for root, _, files in os.walk(src):
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if os.path.basename(root).startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?', r"<attr \1", text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out, f), "w", encoding="utf-8").write(text)


libraries = []  # (package, R.txt text)
res_dirs = []
for aar in sorted(os.listdir(aars)):
    name = aar[:-len(".aar")]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        names = z.namelist()
        for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            unpack_jar(z.read(jar))
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
        if any(n.startswith("res/") and not n.endswith("/") for n in names):
            z.extractall(os.path.join(unpacked, name), [n for n in names if n.startswith("res/")])
            copy_res(os.path.join(unpacked, name, "res"), os.path.join(res_copies, name))
            res_dirs.append(os.path.join(res_copies, name))
        if "R.txt" in names and package not in checked_in_r:
            r_txt = z.read("R.txt").decode("utf-8")
            if r_txt.strip():
                libraries.append((package, r_txt))

copy_res("src/main/res", os.path.join(res_copies, "app"))
symbols = os.path.join(target, "r-symbols")
os.makedirs(symbols, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", os.path.join(res_copies, "app")]
for d in res_dirs:
    command += ["-S", d]
if os.path.isdir("src/main/assets"):
    command += ["-A", "src/main/assets"]
command += ["-J", r_sources, "--output-text-symbols", symbols, "-F", os.path.join(target, "app-resources.apk"),
            "--extra-packages", "com.taldarel.ptd"]
subprocess.run(command, check=True)

# every symbol with its value, from aapt's R.txt: "int id foo 0x7f0a0001", "int[] styleable Bar { 0x1, 0x2 }"
values = {}
for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    values[(type_, name)] = (kind, value)

for package, r_txt in libraries:
    types = {}
    for line in r_txt.splitlines():
        if not line.strip():
            continue
        _, type_, name, _ = line.split(" ", 3)
        if (type_, name) in values:
            types.setdefault(type_, []).append(name)
    out = ["package %s;\n\npublic final class R {" % package]
    for type_, names in types.items():
        out.append("  public static final class %s {" % type_)
        for name in names:
            kind, value = values[(type_, name)]
            out.append("    public static %s %s = %s;" % (kind if kind == "int[]" else "final int", name, value))
        out.append("  }")
    out.append("}\n")
    path = os.path.join(r_sources, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out))
