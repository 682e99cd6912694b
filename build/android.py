#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Stages src/main/java, less the globs that the pom's <staged.exclude> names, into target/staged-src.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar (and libs/*.jar)
   go into target/classes, so that both compilers and the tests see them; its res/ is copied and made
   readable for Debian's aapt (API 29): <macro> dropped and inlined, <id name> made <item type="id">,
   the format of android: attrs in styleables dropped, @id/ made @+id/ in layouts, percentage dimens
   made fractions.
3. Makes a small extra framework package with the framework attrs, colours and dimens newer than API 29
   that the libraries use, at their real ids (read from android-all's android.R classes).
4. Runs aapt: R.java for the app and every library package, and target/resources.ap_, which
   Robolectric loads through com/android/tools/test_config.properties.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.mivonex.hemophilia'


def stage(excludes):
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'staged-src')
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in excludes):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text, macros


def unpack_aars():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs, macros = [], {}
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        out = aar[:-4]
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            res = os.path.join(out, 'res')
            if os.path.isdir(res):
                for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
                    text, m = fix_values(open(f, encoding='utf-8').read())
                    open(f, 'w', encoding='utf-8').write(text)
                    macros.update(m)
                for f in glob.glob(os.path.join(res, 'layout*', '*.xml')):
                    text = open(f, encoding='utf-8').read()
                    open(f, 'w', encoding='utf-8').write(re.sub(r'"@id/', '"@+id/', text))
        stamp = os.path.join(classes, '.aar-' + os.path.basename(out))
        if not os.path.exists(stamp):
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                              if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            open(stamp, 'w').close()
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(out, 'res')
        libs.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                     os.path.exists(os.path.join(out, 'R.txt')) and os.path.getsize(os.path.join(out, 'R.txt')) > 0))
    if macros:
        for package, res, _ in libs:
            for f in glob.glob(os.path.join(res or '/nonexistent', '*', '*.xml')):
                text = open(f, encoding='utf-8').read()
                if '@macro/' in text:
                    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                    open(f, 'w', encoding='utf-8').write(text)
    return libs


def framework_extra(android_all):
    """An extra package "android" with the framework attrs, colours and dimens that API 29 lacks."""
    apk = os.path.join(T, 'framework-extra.apk')
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    have = {k + '/' + n for k, n in re.findall(r'android:\^?([a-z]+)(?:-private)?/(\w+)', dump)}
    d = os.path.join(T, 'framework-extra')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    values, public = [], []
    for kind in ('attr', 'color', 'dimen'):
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            if kind + '/' + name in have:
                continue
            if kind == 'attr':
                values.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name)
            elif kind == 'color':
                values.append('<color name="%s">#ff808080</color>' % name)
            else:
                values.append('<dimen name="%s">0dp</dimen>' % name)
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(values))
    open(os.path.join(d, 'res', 'values', 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S',
                    os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


def aapt(libs, extra):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    r_dir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', extra, '-J', r_dir, '-F', os.path.join(T, 'resources.ap_')]
    if os.path.isdir(os.path.join(ROOT, 'src/main/res')):
        cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    packages = sorted({p for p, _, has_r in libs if has_r and p != APP_PACKAGE})
    cmd += ['--extra-packages', ':'.join(packages)]
    run = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in run.stderr.splitlines() if 'warning' not in l.lower()]
    if run.returncode:
        sys.exit('aapt failed:\n' + '\n'.join(errors[-60:]))
    props = os.path.join(T, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    stage(sys.argv[2].split() if len(sys.argv) > 2 else [])
    libraries = unpack_aars()
    aapt(libraries, framework_extra(sys.argv[1]))
