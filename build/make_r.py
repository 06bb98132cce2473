#!/usr/bin/env python3
"""Makes R.java and the binary resources (resources.ap_) with Debian's aapt v1.

Usage: make_r.py <manifest> <app res> <unzipped AARs dir> <target dir>
The AARs' resources are copied with the fixes aapt v1 (API 29) needs; the app's resources go first.
The app's assets (the folder beside <app res>) go into resources.ap_.
The app's R classes are made non-final and each library's R extends them.
"""
import os, re, shutil, subprocess, sys

manifest, app_res, aar_root, target = sys.argv[1:5]
APP = "com.beldavik.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
fixed_root = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
NEW_API = re.compile(r"-v(\d+)(-|$)")


def use_macros(text, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


def fix_values(text):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<attr\b[^>]*\bname=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<attr\s+name=\"android:lStar\"\s*/>", "", text)
    text = re.sub(r"<item\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "", text)

    def dedupe(block):
        seen = set()

        def one(m):
            if m.group(1) in seen:
                return ""
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s*/>", one, block.group(0))
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)


def copy_res(src, dest):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                with open(os.path.join(dirpath, f), encoding="utf-8") as h:
                    for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", h.read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        m = NEW_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for dirpath, _, files in os.walk(os.path.join(src, folder)):
            out = os.path.join(dest, os.path.relpath(dirpath, src))
            os.makedirs(out, exist_ok=True)
            for f in files:
                path = os.path.join(dirpath, f)
                if not f.endswith(".xml"):
                    shutil.copy(path, out)
                    continue
                with open(path, encoding="utf-8") as h:
                    text = h.read()
                text = use_macros(text, macros)
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
                with open(os.path.join(out, f), "w", encoding="utf-8") as h:
                    h.write(text)


def ids_in(res_dirs):
    ids = set()
    for res in res_dirs:
        for dirpath, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    with open(os.path.join(dirpath, f), encoding="utf-8", errors="replace") as h:
                        ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", h.read()))
    return ids


shutil.rmtree(fixed_root, ignore_errors=True)
libraries = []
for name in sorted(os.listdir(aar_root)):
    aar = os.path.join(aar_root, name)
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as h:
        package = re.search(r"package=\"([^\"]+)\"", h.read()).group(1)
    libraries.append(package)
    if os.path.isdir(os.path.join(aar, "res")):
        copy_res(os.path.join(aar, "res"), os.path.join(fixed_root, name))

res_dirs = [app_res] + [os.path.join(fixed_root, n) for n in sorted(os.listdir(fixed_root))]
ids_dir = os.path.join(target, "ids-res", "values")
os.makedirs(ids_dir, exist_ok=True)
with open(os.path.join(ids_dir, "ids.xml"), "w", encoding="utf-8") as h:
    h.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i
                                       for i in sorted(ids_in(res_dirs))) + "</resources>\n")
res_dirs.append(os.path.dirname(ids_dir))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK]
for res in res_dirs:
    command += ["-S", res]
command += ["-A", os.path.join(os.path.dirname(app_res), "assets"), "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

app_r = os.path.join(gen, *APP.split("."), "R.java")
with open(app_r, encoding="utf-8") as h:
    text = h.read().replace("public static final class", "public static class")
# The bindings also call the app's ids R.ViewIds: one more name for R.id.
text = text.replace("public final class R {", "public final class R {\n    public static class ViewIds extends id {}", 1)
lstar = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\w+);", text)
with open(app_r, "w", encoding="utf-8") as h:
    h.write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
# The bindings read ids through the Intercom SDK's R, which merges into the app's R like any library's.
libraries.append("io.intercom.android")
for package in sorted(set(libraries) - {APP}):
    body = "".join("  public static class %s extends %s.R.%s {%s}\n" % (
        k, APP, k, (" public static final int ColorStateListItem_android_lStar=%s; " % lstar.group(1))
        if k == "styleable" and package == "androidx.core" and lstar else "") for k in kinds)
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as h:
        h.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))
