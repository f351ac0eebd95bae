// Android build steps Maven has no plugin for, run in the initialize phase (gmavenplus):
//  1. copies src/main/java, less the pom's app.excludes, to target/src-main (what Kotlin and javac compile);
//  2. unpacks every AAR dependency and puts its classes.jar and libs/*.jar on the class paths;
//  3. copies the libraries' res/ with the rewrites Debian's aapt (v1) needs, and runs aapt: R classes of the
//     app and of each library package, and the resource apk Robolectric reads;
//  4. writes com/android/tools/test_config.properties for Robolectric and target/cp.txt for build/javacheck.sh.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.project.MavenProject

def base = project.basedir
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }
def target = new File(project.build.directory)
target.mkdirs()

// 1. sources
def srcMain = new File(base, 'src/main/java')
def srcCopy = new File(target, 'src-main')
def excludes = (prop('app.excludes') ?: '').split(',')*.trim().findAll { it }
def matchers = excludes.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def wanted = [] as Set
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) return
    wanted << rel.toString()
    def out = new File(srcCopy, rel.toString())
    if (!out.exists() || out.lastModified() != f.lastModified() || out.length() != f.length()) {
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
if (srcCopy.exists()) {
    srcCopy.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!wanted.contains(srcCopy.toPath().relativize(f.toPath()).toString())) f.delete()
    }
}
def genR = new File(target, 'generated-sources/r')
project.compileSourceRoots.remove(srcMain.path)
[srcCopy, new File(base, 'stubs/libs/java'), genR].each { project.addCompileSourceRoot(it.path) }
['stubs/server/java', 'stubs/host/java'].each { project.addTestCompileSourceRoot(new File(base, it).path) }
def serverRes = new org.apache.maven.model.Resource()
serverRes.directory = new File(base, 'stubs/server/resources').path
project.addTestResource(serverRes)

// 2. AARs
def aarDir = new File(target, 'aars')
def libs = []   // [name, dir, package]
def added = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.unpacked-' + a.version)
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
        stamp.text = ''
    }
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    def libsDir = new File(dir, 'libs')
    if (libsDir.exists()) libsDir.eachFileMatch(~/.*\.jar/) { jars << it }
    jars.eachWithIndex { jar, i ->
        def handler = new DefaultArtifactHandler('jar')
        handler.addedToClasspath = true
        handler.extension = 'jar'
        handler.language = 'java'
        def art = new DefaultArtifact(a.groupId, a.artifactId + (i == 0 ? '' : '-lib' + i), a.version,
                a.scope ?: 'compile', 'jar', 'aar-classes', handler)
        art.file = jar
        added << art
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libs << [a.artifactId, dir, pkg]
}
def field = MavenProject.getDeclaredField('resolvedArtifacts')
field.accessible = true
def resolved = field.get(project)
if (resolved != null) resolved.addAll(added)
project.artifacts.addAll(added)

// 3. resources
def fixedRes = new File(target, 'aar-res')
def resDirs = []
libs.each { name, dir, pkg ->
    def res = new File(dir, 'res')
    if (!res.exists() || !res.list()) return
    def out = new File(fixedRes, dir.name)
    // the stamp names this script's size, so a changed rewrite redoes the copies
    def stamp = new File(out, '.fixed-' + new File(base, 'build/android.groovy').length())
    if (!stamp.exists()) {
        out.deleteDir()
        rewriteRes(res, new File(out, 'res'))
        stamp.text = ''
    }
    resDirs << new File(out, 'res')
}

def appRes = new File(prop('app.resdir') ?: new File(base, 'src/main/res').path)
def manifest = new File(prop('app.manifest') ?: new File(base, 'src/main/AndroidManifest.xml').path)
if (!manifest.exists()) {
    manifest = new File(target, 'AndroidManifest.xml')
    manifest.text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.melneno.seaage"/>\n'
}
def apkDir = new File(target, 'app')
apkDir.mkdirs(); genR.mkdirs()
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
// android:attr/lStar (API 31) is newer than Debian's framework-res.apk: a tiny extra "android" package declares
// it with its real id, given to aapt as a second -I.
def lstarDir = new File(target, 'android-lstar')
def lstarApk = new File(target, 'android-lstar.apk')
if (!lstarApk.exists()) {
    new File(lstarDir, 'res/values').mkdirs()
    new File(lstarDir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(lstarDir, 'res/values/attrs.xml').text = '<resources>\n    <attr name="lStar" format="float"/>\n' +
            '    <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n'
    def p = ['aapt', 'package', '-f', '-x', '-M', new File(lstarDir, 'AndroidManifest.xml').path, '-S', new File(lstarDir, 'res').path,
             '-F', lstarApk.path].execute()
    def e = new StringBuffer()
    p.consumeProcessOutput(e, e)
    if (p.waitFor() != 0) throw new IllegalStateException('aapt (lStar) failed: ' + e)
}
def extraPkgs = (libs.collect { it[2] }.findAll { it } + ['com.umeng', 'com.gxz']).unique()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path, '-I', frameworkRes, '-I', lstarApk.path,
           '-S', appRes.path] + resDirs.collectMany { ['-S', it.path] } +
        ['-J', genR.path, '--extra-packages', extraPkgs.join(':'), '--output-text-symbols', apkDir.path,
         '-F', new File(apkDir, 'resources.ap_').path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) {
    log.error(err.toString())
    throw new IllegalStateException('aapt failed')
}

// 4. Robolectric's config and the class path for build/javacheck.sh
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${new File(apkDir, 'resources.ap_').path}\n" +
        "android_custom_package=com.melneno.seaage\n"
new File(target, 'cp.txt').text = project.artifacts.findAll { it.file != null && it.file.name.endsWith('.jar') }
        .collect { it.file.path }.join(':')

/** Copies a library's res/ with what aapt v1 cannot read rewritten. */
def rewriteRes(File from, File to) {
    def ids = [] as Set
    def files = []
    from.eachFileRecurse(groovy.io.FileType.FILES) { files << it }
    files.findAll { it.name.endsWith('.xml') }.each { f ->
        (f.text =~ /@\+?id\/([A-Za-z0-9_]+)/).each { ids << it[1] }
    }
    def macros = [:]
    files.findAll { it.parentFile.name.startsWith('values') && it.name.endsWith('.xml') }.each { f ->
        (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    int inlineCount = 0
    files.each { f ->
        def rel = from.toPath().relativize(f.toPath()).toString()
        def out = new File(to, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING); return }
        def t = f.text
        t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
        macros.each { k, v -> t = t.replace('@macro/' + k, v) }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/(?s)<overlayable.*?<\/overlayable>/, '')
        t = t.replaceAll(/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/, '$1')
        t = t.replaceAll(/<attr format="[^"]*" (name="android:[A-Za-z]+")/, '<attr $1')
        t = t.replaceAll(/@android:color\/system_[a-z_0-9]+/, '#ff808080')
        t = t.replaceAll(/(<dimen name="[^"]+">)(-?[0-9.]+)%(<\/dimen>)/) { all, a, n, c -> a + (Double.parseDouble(n) / 100) + c }
        t = t.replaceAll(/<dimen name="([^"]+)">(-?[0-9.]+)<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
        // inline <aapt:attr name="..."> blocks become drawables of their own
        while (t.contains('<aapt:attr')) {
            def m = (t =~ /(?s)<aapt:attr name="([^"]+)"\s*>\s*(.*?)\s*<\/aapt:attr>/)
            if (!m.find()) break
            def attrName = m.group(1)
            def inner = m.group(2)
            def newName = f.name.replace('.xml', '') + '_inline_' + (inlineCount++)
            def folder = new File(to, 'drawable')
            folder.mkdirs()
            def ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
            def innerDoc = inner.replaceFirst(/^<([A-Za-z-]+)/, '<$1 ' + ns)
            new File(folder, newName + '.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n' + innerDoc
            def start = m.start(), end = m.end()
            t = t.substring(0, start) + t.substring(end)
            // the attribute goes onto the parent element's start tag
            def open = t.lastIndexOf('<', start - 1)
            while (open >= 0 && (t.startsWith('</', open) || t.startsWith('<!', open))) open = t.lastIndexOf('<', open - 1)
            def close = t.indexOf('>', open)
            def selfClose = t.charAt(close - 1) == '/' as char
            def at = selfClose ? close - 1 : close
            t = t.substring(0, at) + " ${attrName}=\"@drawable/${newName}\"" + t.substring(at)
        }
        out.text = t
    }
    def ids2 = new File(to, 'values/zz_ids.xml')
    ids2.parentFile.mkdirs()
    ids2.text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ids.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
}
