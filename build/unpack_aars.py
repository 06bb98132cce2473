#!/usr/bin/env python3
"""Unzips each AAR into <aar dir>/<name>/ and its classes.jar and libs/*.jar into <classes dir>."""
import io, os, sys, zipfile

src, aar_dir, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)


def unjar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name == "META-INF/MANIFEST.MF" or name.endswith("module-info.class") \
                    or name.startswith("META-INF/versions/"):
                continue
            target = os.path.join(classes, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(entry))


for aar in sorted(os.listdir(src)):
    if not aar.endswith(".aar"):
        continue
    dest = os.path.join(aar_dir, aar[:-4])
    with zipfile.ZipFile(os.path.join(src, aar)) as z:
        z.extractall(dest)
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unjar(z.read(name))
