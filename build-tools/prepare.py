#!/usr/bin/env python3
"""Build step run by Maven before compiling (pom.xml, exec-maven-plugin).

1. Unpacks the classes of every AAR that Maven copied to target/aars into target/classes
   (test-only AARs into target/test-classes), and their res/ for aapt.
2. Rewrites the parts of AAR res that Debian's aapt (v1, API 29 framework) rejects.
3. Runs aapt: R.java for io.mivezo.app and each AAR package into target/generated-sources/r,
   and the resource apk that Robolectric loads (target/app.ap_).
4. Copies src/main/java, less the files listed in sources-left-out.txt, to the folder that
   kotlinc and javac compile.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where the
   manifest, resources and assets are.

usage: prepare.py PROJECT_DIR TARGET_DIR SOURCES_LEFT_OUT
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'io.mivezo.app'


def unpack_aars(target):
    out = os.path.join(target, 'aar')
    res_dirs, packages = [], []
    main = set(os.listdir(os.path.join(target, 'aars')))
    test = set(os.listdir(os.path.join(target, 'aars-test'))) - main
    for name in sorted(main | test):
        if not name.endswith('.aar'):
            continue
        test_only = name in test
        aars = os.path.join(target, 'aars-test' if test_only else 'aars')
        base = name[:-4]
        dest = os.path.join(out, base)
        stamp = os.path.join(dest, '.done')
        classes_dir = os.path.join(target, 'test-classes' if test_only else 'classes')
        if not os.path.exists(stamp) or not os.path.isdir(classes_dir):
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            os.makedirs(classes_dir, exist_ok=True)
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.startswith('META-INF/') and not member.startswith('META-INF/services/') \
                                    and not member.endswith('.kotlin_module'):
                                continue
                            z.extract(member, classes_dir)
            fix_res(os.path.join(dest, 'res'))
            open(stamp, 'w').close()
        if test_only:
            continue
        res = os.path.join(dest, 'res')
        rtxt = os.path.join(dest, 'R.txt')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                m = re.search(r'package="([^"]+)"', f.read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    return res_dirs, packages


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_res(res):
    """Rewrites what aapt v1 with the API 29 framework rejects in aapt2-built res."""
    if not os.path.isdir(res):
        return
    # aapt v1 has no <macro>: each @macro/x is replaced by the macro's value.
    macros = {}
    for root, _, files in os.walk(res):
        for fname in files:
            if fname.endswith('.xml'):
                with open(os.path.join(root, fname), encoding='utf-8') as f:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for _ in range(5):
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v)
                  for k, v in macros.items()}
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if api_level(folder) >= 30:
            shutil.rmtree(path)
            continue
        for fname in os.listdir(path):
            if not fname.endswith('.xml'):
                continue
            fpath = os.path.join(path, fname)
            with open(fpath, encoding='utf-8') as f:
                text = f.read()
            new = text
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'\s*<macro [^>]*>.*?</macro>', '', new, flags=re.S)
            new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            new = re.sub(r'\s*<macro [^>]*/>', '', new)
            new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
            # <attr format="..." name="android:x"/> inside a declare-styleable: drop the format.
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            # Percent dimensions that aapt v1 can't read become fractions.
            new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2%</item>', new)
            if new != text:
                with open(fpath, 'w', encoding='utf-8') as f:
                    f.write(new)


def run_aapt(project, target, res_dirs, packages):
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(project, 'src', 'main', 'res')
    all_res = ([app_res] if os.path.isdir(app_res) else []) + res_dirs
    # Ids that res uses as @id/x but nothing declares get one declaration.
    ids_dir = os.path.join(target, 'aar', 'ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    used = set()
    for res in all_res:
        for root, _, files in os.walk(res):
            for fname in files:
                if fname.endswith('.xml'):
                    with open(os.path.join(root, fname), encoding='utf-8', errors='replace') as f:
                        used.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', f.read()))
    missing = sorted(used)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in missing:
            f.write(f'    <item name="{name}" type="id"/>\n')
        f.write('</resources>\n')
    all_res.append(os.path.dirname(ids_dir))
    assets = os.path.join(project, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(project, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'app.ap_')]
    for res in all_res:
        cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if packages:
        cmd += ['--extra-packages', ':'.join(p for p in packages if p != APP_PACKAGE)]
    subprocess.run(cmd, check=True)
    # android:lStar is not in the API 29 framework that aapt reads; core reads
    # ColorStateListItem_android_lStar and falls back to app:lStar, so both name that one.
    for root, _, files in os.walk(gen):
        for fname in files:
            path = os.path.join(root, fname)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
                text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                              r'\1\n        public static final int ColorStateListItem_android_lStar = \2;', text)
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)


def copy_sources(project, target, left_out_file):
    src = os.path.join(project, 'src', 'main', 'java')
    dest = os.path.join(target, 'generated-sources', 'app')
    left_out = set()
    if os.path.exists(left_out_file):
        with open(left_out_file, encoding='utf-8') as f:
            left_out = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    wanted = set()
    for root, _, files in os.walk(src):
        for fname in files:
            rel = os.path.relpath(os.path.join(root, fname), src)
            if rel in left_out or not fname.endswith(('.kt', '.java')):
                continue
            wanted.add(rel)
            out = os.path.join(dest, rel)
            s = os.path.join(src, rel)
            if not os.path.exists(out) or os.path.getmtime(out) != os.path.getmtime(s):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(s, out)
    for root, _, files in os.walk(dest):
        for fname in files:
            rel = os.path.relpath(os.path.join(root, fname), dest)
            if rel not in wanted:
                os.remove(os.path.join(root, fname))


def write_test_config(project, target):
    d = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(project, 'src', 'main', 'assets')
    if not os.path.isdir(assets):
        assets = os.path.join(target, 'assets')
        os.makedirs(assets, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_merged_manifest={project}/src/main/AndroidManifest.xml\n')
        f.write(f'android_merged_assets={assets}\n')
        f.write(f'android_resource_apk={target}/app.ap_\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


def main():
    project, target, left_out = sys.argv[1:4]
    res_dirs, packages = unpack_aars(target)
    run_aapt(project, target, res_dirs, packages)
    copy_sources(project, target, left_out)
    write_test_config(project, target)


main()
