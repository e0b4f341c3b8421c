#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), for what no Maven plugin here does:
1. lays out the compiled sources (src/main/java and stubs/, less the excluded list) as links in target/build-src;
2. unpacks the AARs that Maven copied, and copies their res/ with the rewrites that Debian's aapt 1 needs;
3. pins the ids of the given R.java (res/values/public.xml made from it);
4. packages app and library resources with aapt into target/resources.ap_ (attr and anim then renumbered to R.java's
   type ids) and compiles the library R classes;
5. puts each AAR's classes.jar on the class path (unpacked into target/lib-classes, copied to target/classes
   before each compile, so that no class of a source now left out lingers);
6. points Robolectric at the resource apk (com/android/tools/test_config.properties);
7. fails when the code or the res/ files name an id of R.java that no resource holds.
Usage: android.py BUILD_DIR FRAMEWORK_RES_APK "EXCLUDED PATHS" """
import glob, hashlib, os, re, shutil, struct, subprocess, sys, zipfile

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
        if m and typ != 'styleable':
            rid = m.group(2)
            if typ in PACKAGED:  # aapt 1 must give attr the first type id: pinned as packaged, moved after (fix_ids)
                rid = '0x7f%02x%s' % (PACKAGED[typ], rid[6:])
            (entries if (typ, m.group(1)) in have else missing).append((typ, m.group(1), rid))
    with open(os.path.join(out, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for typ, name, rid in entries:
            f.write(f'  <public type="{typ}" name="{name}" id="{rid}"/>\n')
        f.write('</resources>\n')
    with open(os.path.join(T, 'missing-resources.txt'), 'w') as f:
        f.writelines(f'{t}/{n}\n' for t, n, _ in missing)
    print(f'android.py: {len(entries)} ids of R.java pinned, {len(missing)} not yet in res/ (target/missing-resources.txt)')


# R.java has anim = 0x7f01, attr = 0x7f04; aapt 1 packages attr as 0x01 and anim as 0x02, fix_ids moves them back
PACKAGED, GIVEN = {'attr': 0x01, 'anim': 0x02}, {'attr': 0x04, 'anim': 0x01}
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # Res_value dataTypes holding a resource id: (dynamic) reference, attribute


def type_permutation(apk):
    """Type id -> type id taking attr and anim to R.java's ids (whatever aapt put there takes a freed id)."""
    names = re.findall(r'^ *spec resource 0x7f([0-9a-f]{2})0000 [^:]+:(\w+)/', subprocess.run(
        ['aapt', 'dump', 'resources', apk], check=True, capture_output=True, text=True).stdout, re.M)
    at = {typ: int(t, 16) for t, typ in names}
    perm = {}
    for typ, tid in GIVEN.items():
        assert at[typ] == PACKAGED[typ], (typ, at.get(typ))
        perm[PACKAGED[typ]] = tid
    free = [t for t in PACKAGED.values() if t not in perm.values()]
    for t in GIVEN.values():  # ids now taken whose type moves to a freed id
        if t not in PACKAGED.values():
            perm[t] = free.pop()
    return perm


def fix_ids(apk, perm):
    """Renumbers the types of resources.arsc and of the apk's binary XML by perm (type id -> type id)."""
    def rid(v):
        return (v & 0xff00ffff) | perm[v >> 16 & 0xff] << 16 if v >> 24 == 0x7f and v >> 16 & 0xff in perm else v

    def value(b, o):  # Res_value at o: size, res0, dataType, data
        if b[o + 3] in REF_TYPES:
            struct.pack_into('<I', b, o + 4, rid(struct.unpack_from('<I', b, o + 4)[0]))

    def chunks(b, start, end):
        while start < end:
            typ, hsize, size = struct.unpack_from('<HHI', b, start)
            yield start, typ, hsize, size
            start += size

    def xml(b):
        for o, typ, hsize, size in chunks(b, 8, len(b)):
            if typ == 0x0180:  # RES_XML_RESOURCE_MAP_TYPE: attribute ids
                for i in range(o + hsize, o + size, 4):
                    struct.pack_into('<I', b, i, rid(struct.unpack_from('<I', b, i)[0]))
            elif typ == 0x0102:  # RES_XML_START_ELEMENT_TYPE: ResXMLTree_attrExt, then the attributes
                start, asize, count = struct.unpack_from('<HHH', b, o + hsize + 8)
                for i in range(count):
                    value(b, o + hsize + start + i * asize + 12)
            elif typ == 0x0104:  # RES_XML_CDATA_TYPE
                value(b, o + hsize + 4)

    def table(b):
        _, hsize, _ = struct.unpack_from('<HHI', b, 0)
        for p, typ, phsize, psize in chunks(b, hsize, len(b)):
            if typ != 0x0200:  # RES_TABLE_PACKAGE_TYPE
                continue
            type_strings = p + struct.unpack_from('<I', b, p + 268)[0]
            count, offsets = struct.unpack_from('<I', b, type_strings + 8)[0], type_strings + struct.unpack_from('<H', b, type_strings + 2)[0]
            old = struct.unpack_from(f'<{count}I', b, offsets)
            new = list(old)
            for t, u in perm.items():  # type id N is string N-1
                new[u - 1] = old[t - 1]
            struct.pack_into(f'<{count}I', b, offsets, *new)
            groups = []  # [typeSpec chunk, its type chunks], put in the new id order
            for o, typ, h, size in chunks(b, p + phsize, p + psize):
                if typ in (0x0202, 0x0201):  # RES_TABLE_TYPE_SPEC_TYPE, RES_TABLE_TYPE_TYPE
                    b[o + 8] = perm.get(b[o + 8], b[o + 8])
                    if typ == 0x0202:
                        groups.append([b[o + 8], o, o + size])
                    else:
                        groups[-1][2] = o + size
                if typ != 0x0201:
                    continue
                count, entries = struct.unpack_from('<II', b, o + 12)
                for e in sorted({x for x in struct.unpack_from(f'<{count}I', b, o + h) if x != 0xffffffff}):
                    e += o + entries
                    esize, flags = struct.unpack_from('<HH', b, e)
                    if not flags & 1:  # a plain Res_value
                        value(b, e + esize)
                        continue
                    parent, n = struct.unpack_from('<II', b, e + 8)  # ResTable_map_entry: parent, then n ResTable_maps
                    struct.pack_into('<I', b, e + 8, rid(parent))
                    maps = []
                    for i in range(e + esize, e + esize + n * 12, 12):
                        value(b, i + 4)
                        maps.append(struct.pack('<I', rid(struct.unpack_from('<I', b, i)[0])) + b[i + 4:i + 12])
                    b[e + esize:e + esize + n * 12] = b''.join(sorted(maps, key=lambda m: struct.unpack_from('<I', m)[0]))
            if groups:
                first, last = groups[0][1], groups[-1][2]
                assert last - first == sum(t - s for _, s, t in groups)  # nothing else between the type chunks
                b[first:last] = b''.join(b[s:t] for _, s, t in sorted(groups))

    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as z, zipfile.ZipFile(tmp, 'w') as out:
        for info in z.infolist():
            b = bytearray(z.read(info))
            if info.filename == 'resources.arsc':
                table(b)
            elif info.filename.endswith('.xml') and b[:4] == b'\x03\x00\x08\x00':  # RES_XML_TYPE
                xml(b)
            out.writestr(info, bytes(b))
    os.replace(tmp, apk)


def stamp(paths):
    h = hashlib.sha1()
    for p in paths:  # folders and single files (the manifest, R.java, this script)
        walk = os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)] * os.path.exists(p))]
        for d, _, files in sorted(walk):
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
    # attr and anim take R.java's type ids (see PACKAGED), in the apk and in the library R classes
    perm = type_permutation(apk)
    fix_ids(apk, perm)
    # the app's R is the given R.java; the others are compiled once here
    for f in glob.glob(os.path.join(rgen, 'com/briverex/itime/R.java')):
        os.remove(f)
    rsrc = glob.glob(os.path.join(rgen, '**', 'R.java'), recursive=True)
    for f in rsrc:
        text = open(f).read()
        open(f, 'w').write(re.sub(r'\b0x7f([0-9a-f]{2})(?=[0-9a-f]{4}\b)',
                                  lambda m: '0x7f%02x' % perm.get(int(m.group(1), 16), int(m.group(1), 16)), text))
    rcls = os.path.join(T, 'r-classes')
    shutil.rmtree(rcls, ignore_errors=True)
    os.makedirs(rcls)
    subprocess.run(['javac', '-nowarn', '-J-Xmx3g', '--release', '17', '-d', rcls] + rsrc, check=True)
    return apk


def check_references():
    missing = set(open(os.path.join(T, 'missing-resources.txt')).read().split())
    bad = set()
    for base in (os.path.join(T, 'build-src'), RES, os.path.join(ROOT, 'src/main/AndroidManifest.xml')):
        paths = [base] if os.path.isfile(base) else [os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs]
        for p in paths:
            text = open(p, encoding='utf-8', errors='ignore').read()
            for m in re.finditer(r'\bR\.(\w+)\.(\w+)|@\+?(\w+)/(\w+)', text):
                ref = '/'.join(g for g in m.groups() if g)
                if ref in missing:
                    bad.add(ref)
    if bad:
        sys.exit('android.py: no resource holds ' + ' '.join(sorted(bad)))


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
    check_references()
    # the app's classes are compiled anew each time: no class of a file now left out may linger
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(['cp', '-a', libs_classes, classes], check=True)


if __name__ == '__main__':
    main()
