#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), for what no Maven plugin here does:
1. lays out the compiled sources (src/main/java and stubs/, less the excluded list) as links in target/build-src;
2. unpacks the AARs that Maven copied, and copies their res/ with the rewrites that Debian's aapt 1 needs;
3. pins the ids of the given R.java (res/values/public.xml made from it);
4. packages app and library resources with aapt into target/resources.ap_ and compiles the library R classes;
5. puts each AAR's classes.jar on the class path (unpacked into target/lib-classes, copied to target/classes
   before each compile, so that no class of a source now left out lingers);
6. points Robolectric at the resource apk (com/android/tools/test_config.properties).
Usage: android.py BUILD_DIR FRAMEWORK_RES_APK "EXCLUDED PATHS" """
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')  # the build folder: the first argument
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
APP_R = os.path.join(JAVA, 'com/briverex/itime/R.java')


def sources(excluded):
    out = os.path.join(T, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    for base in (JAVA, os.path.join(ROOT, 'stubs')):
        for d, _, files in os.walk(base):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, base)
                if base == JAVA and rel in excluded or not f.endswith(('.java', '.kt')):
                    continue
                dst = os.path.join(out, rel) if base == JAVA else os.path.join(out, '_stubs', rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r'<attr \1', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text, macros


def unpack_aars():
    out = os.path.join(T, 'aars')
    for aar in glob.glob(os.path.join(T, 'aar-files', '*.aar')):
        dst = os.path.join(out, os.path.basename(aar)[:-4])
        if not os.path.isdir(dst):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dst, [n for n in z.namelist() if n in ('classes.jar', 'R.txt', 'AndroidManifest.xml')
                                   or n.startswith(('res/', 'libs/')) and not n.endswith('/')])


def library_res():
    """Copies each AAR's res/ (aapt 1 rewrites applied); returns [(res dir, package)]."""
    out, macros, found = os.path.join(T, 'aar-res'), {}, []
    shutil.rmtree(out, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*'))):
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(manifest).read()) if os.path.exists(manifest) else None
        res, rtxt = os.path.join(aar, 'res'), os.path.join(aar, 'R.txt')
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if not pkg or not (os.path.isdir(res) or has_r):
            continue
        dst = os.path.join(out, os.path.basename(aar))
        os.makedirs(dst)
        if os.path.isdir(res):
            for d in os.listdir(res):
                if re.search(r'-v(3[1-9])\b', d):  # newer than aapt 1's framework
                    continue
                shutil.copytree(os.path.join(res, d), os.path.join(dst, d))
        found.append((dst, pkg.group(1)))
    texts = {}
    for dst, _ in found:
        for f in glob.glob(os.path.join(dst, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            if '/values' in f:
                text, m = fix_values(text)
                macros.update(m)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            texts[f] = text
    for f, text in texts.items():
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        open(f, 'w', encoding='utf-8').write(text)
    return found


def defined(res_dirs):
    """(type, name) of every resource that the res dirs define."""
    have = set()
    for res in res_dirs:
        for d in os.listdir(res):
            typ = d.split('-')[0]
            for f in glob.glob(os.path.join(res, d, '*')):
                if typ != 'values':
                    have.add((typ, os.path.basename(f).split('.')[0]))
                if f.endswith('.xml'):
                    text = open(f, encoding='utf-8').read()
                    have.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
                    if typ == 'values':
                        for tag, attrs in re.findall(r'<(\w[\w-]*)\s([^>]*?)/?>', text):
                            name = re.search(r'\bname="([^"]+)"', attrs)
                            if not name or tag in ('declare-styleable', 'public', 'enum', 'flag'):
                                continue
                            t = re.search(r'\btype="([^"]+)"', attrs)
                            kind = t.group(1) if tag == 'item' and t else tag.replace('string-array', 'array').replace('integer-array', 'array')
                            have.add((kind, name.group(1)))
    return have


def public_xml(have):
    """res/values/public.xml pinning the ids of the given R.java that the res dirs define."""
    out = os.path.join(T, 'public-res', 'values')
    os.makedirs(out, exist_ok=True)
    entries, missing, typ = [], [], None
    for line in open(APP_R, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-f]+);', line)
        # aapt 1 must give attr the first type id (0x01), where R.java has anim: attr and anim can't be pinned
        if m and typ not in ('styleable', 'attr', 'anim'):
            (entries if (typ, m.group(1)) in have else missing).append((typ, m.group(1), m.group(2)))
    with open(os.path.join(out, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for typ, name, rid in entries:
            f.write(f'  <public type="{typ}" name="{name}" id="{rid}"/>\n')
        f.write('</resources>\n')
    with open(os.path.join(T, 'missing-resources.txt'), 'w') as f:
        f.writelines(f'{t}/{n}\n' for t, n, _ in missing)
    print(f'android.py: {len(entries)} ids of R.java pinned, {len(missing)} not yet in res/ (target/missing-resources.txt)')


def stamp(paths):
    h = hashlib.sha1()
    for p in paths:
        for d, _, files in sorted(os.walk(p)):
            for f in sorted(files):
                full = os.path.join(d, f)
                h.update(full.encode() + str(os.path.getmtime(full)).encode())
    return h.hexdigest()


def package(framework, libs):
    apk, rgen = os.path.join(T, 'resources.ap_'), os.path.join(T, 'r-gen')
    app_res = [p for p in (RES,) if os.path.isdir(p)]
    res_dirs = [os.path.join(T, 'public-res')] + app_res + [d for d, _ in libs]
    packages = sorted({p for _, p in libs} - {'com.example.countdown'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', framework,
           '-J', rgen, '-F', apk, '--extra-packages', ':'.join(packages)]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    shutil.rmtree(rgen, ignore_errors=True)
    os.makedirs(rgen)
    subprocess.run(cmd, check=True)
    # the app's R is the given R.java; the others are compiled once here
    for f in glob.glob(os.path.join(rgen, 'com/briverex/itime/R.java')):
        os.remove(f)
    rsrc = glob.glob(os.path.join(rgen, '**', 'R.java'), recursive=True)
    rcls = os.path.join(T, 'r-classes')
    shutil.rmtree(rcls, ignore_errors=True)
    os.makedirs(rcls)
    subprocess.run(['javac', '-nowarn', '-J-Xmx3g', '--release', '17', '-d', rcls] + rsrc, check=True)
    return apk


def main():
    global T
    T, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
    excluded = set(sys.argv[3].split()) if len(sys.argv) > 3 else set()
    sources(excluded)
    unpack_aars()
    classes, libs_classes = os.path.join(T, 'classes'), os.path.join(T, 'lib-classes')
    key = stamp([RES, os.path.join(ROOT, 'src/main/assets'), os.path.join(T, 'aars'),
                 os.path.join(ROOT, 'src/main/AndroidManifest.xml'), APP_R, __file__])
    done = os.path.join(T, 'android.stamp')
    if not (os.path.exists(done) and open(done).read() == key):
        libs = library_res()
        public_xml(defined([RES] if os.path.isdir(RES) else []))
        apk = package(framework, libs)
        shutil.rmtree(libs_classes, ignore_errors=True)
        for jar in sorted(glob.glob(os.path.join(T, 'aars', '*', 'classes.jar')) +
                          glob.glob(os.path.join(T, 'aars', '*', 'libs', '*.jar'))):
            with zipfile.ZipFile(jar) as z:
                z.extractall(libs_classes, [n for n in z.namelist() if not n.startswith('META-INF/versions/')])
        shutil.copytree(os.path.join(T, 'r-classes'), libs_classes, dirs_exist_ok=True)
        cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
        os.makedirs(cfg, exist_ok=True)
        with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
            f.write(f'android_resource_apk={apk}\n')
        open(done, 'w').write(key)
    # the app's classes are compiled anew each time: no class of a file now left out may linger
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(['cp', '-a', libs_classes, classes], check=True)


if __name__ == '__main__':
    main()
