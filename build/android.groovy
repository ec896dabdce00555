// Android build steps Maven has no plugin for, run by gmavenplus in the initialize phase:
// unpacks each AAR dependency and puts its classes.jar (and libs/*.jar) on the class paths in its place,
// mirrors the sources that are not excluded (pom property build.excludes) into target/sources,
// runs Debian's aapt over src/main/res and the AARs' res to make R and the resource APK,
// writes the test_config.properties Robolectric reads, and gives kotlinc its kotlin-android-extensions
// plugin: that jar is built for the shaded compiler (kotlin-compiler-embeddable), the Maven plugin runs
// the plain one, so its references to org.jetbrains.kotlin.com.intellij are turned back to com.intellij.
import java.nio.file.*
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def aarRoot = target.resolve('aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, Path dest ->
    new java.util.zip.ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = dest.resolve(e.name).normalize()
            if (!out.startsWith(dest)) return
            if (e.directory) { Files.createDirectories(out); return }
            Files.createDirectories(out.parent)
            zf.getInputStream(e).withCloseable { Files.copy(it, out, StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// The AARs named in the pom property android.aars, with everything their POMs bring: their POMs name
// AARs with no type, which Maven then looks for as jars, so they are resolved here the way Android's
// own build does it, the highest version of each library winning.
def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def known = project.artifacts.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def skipped = (project.properties['android.aarExcludes'] ?: '').split(/\s+/).findAll { it }
def versions = [:]
def pending = []
def want = { String ga, String v ->
    if (known.containsKey(ga) || skipped.any { ga == it || ga.startsWith(it + ':') }) return
    v = v.replaceAll(/[\[\]()]/, '').split(',')[0]
    def old = versions[ga]
    if (old == null || new org.apache.maven.artifact.versioning.ComparableVersion(v) >
            new org.apache.maven.artifact.versioning.ComparableVersion(old)) {
        versions[ga] = v
        pending << ga
    }
}
(project.properties['android.aars'] ?: '').split(/\s+/).findAll { it }.each {
    def p = it.split(':')
    want(p[0] + ':' + p[1], p[2])
}
while (pending) {
    def ga = pending.remove(0)
    def p = ga.split(':')
    def req = new org.eclipse.aether.resolution.ArtifactDescriptorRequest(
            new org.eclipse.aether.artifact.DefaultArtifact(p[0], p[1], 'pom', versions[ga]), repos, null)
    system.readArtifactDescriptor(repoSession, req).dependencies.each { d ->
        if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
        want(d.artifact.groupId + ':' + d.artifact.artifactId, d.artifact.version)
    }
}
def added = new LinkedHashSet(project.artifacts)
versions.each { ga, v ->
    def p = ga.split(':')
    def file = ['aar', 'jar'].findResult { ext ->
        try {
            system.resolveArtifact(repoSession, new org.eclipse.aether.resolution.ArtifactRequest(
                    new org.eclipse.aether.artifact.DefaultArtifact(p[0], p[1], ext, v), repos, null)).artifact.file
        } catch (org.eclipse.aether.resolution.ArtifactResolutionException ignored) {
            null
        }
    }
    if (file == null) throw new IllegalStateException("cannot resolve $ga:$v")
    def a = new DefaultArtifact(p[0], p[1], v, 'compile', file.name.endsWith('.aar') ? 'aar' : 'jar', null, jarHandler)
    a.file = file
    added << a
}
project.resolvedArtifacts = added

// Libraries built against the old support library name its classes; Android's build rewrites them
// to AndroidX (Jetifier). The few this app's libraries use are rewritten the same way here.
def supportToAndroidX = [
        'android/support/v4/app/ActivityCompat'       : 'androidx/core/app/ActivityCompat',
        'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
        'android/support/v4/app/Fragment'             : 'androidx/fragment/app/Fragment',
        'android/support/v4/content/ContextCompat'    : 'androidx/core/content/ContextCompat',
        'android/support/v4/util/ArrayMap'            : 'androidx/collection/ArrayMap',
]
def jetifier = new org.objectweb.asm.commons.Remapper() {
    String map(String name) {
        if (name.startsWith('android/support/annotation/')) return 'androidx/annotation/' + name.substring(27)
        supportToAndroidX[name] ?: name
    }
}
def jetify = { Path jar ->
    def out = jar.resolveSibling('classes-androidx.jar')
    if (Files.exists(out)) return out
    boolean changed = false
    def tmp = jar.resolveSibling('classes-androidx.tmp')
    new java.util.zip.ZipFile(jar.toFile()).withCloseable { zf ->
        new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp)).withCloseable { zos ->
            zf.entries().each { e ->
                if (e.directory) return
                byte[] bytes = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class') && new String(bytes, 'ISO-8859-1').contains('android/support/')) {
                    def writer = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(writer, jetifier), 0)
                    bytes = writer.toByteArray()
                    changed = true
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
        }
    }
    if (!changed) {
        Files.delete(tmp)
        return jar
    }
    Files.move(tmp, out)
    out
}

def resDirs = []
def packages = new LinkedHashSet<String>()
def extra = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = aarRoot.resolve("${a.groupId}-${a.artifactId}-${a.version}")
    if (!Files.exists(dir.resolve('.done'))) {
        unzip(a.file, dir)
        Files.createFile(dir.resolve('.done'))
    }
    def classes = dir.resolve('classes.jar')
    if (!Files.exists(classes)) {
        Files.createDirectories(dir)
        new java.util.zip.ZipOutputStream(Files.newOutputStream(classes)).close()
    }
    if (!a.groupId.startsWith('androidx.') && !a.groupId.startsWith('com.google.android.material')) {
        classes = jetify(classes)
    }
    a.file = classes.toFile()
    a.artifactHandler = jarHandler
    def libs = dir.resolve('libs')
    if (Files.isDirectory(libs)) {
        libs.toFile().listFiles().findAll { it.name.endsWith('.jar') }.sort().each { jar ->
            def lib = new DefaultArtifact(a.groupId, a.artifactId + '-lib-' + jar.name - '.jar', a.version,
                    a.scope, 'jar', null, jarHandler)
            lib.file = jar
            extra << lib
        }
    }
    def res = dir.resolve('res')
    if (Files.isDirectory(res) && res.toFile().list().length > 0) {
        resDirs << res.toString()
        def manifest = dir.resolve('AndroidManifest.xml')
        def m = manifest.toFile().text =~ /package\s*=\s*"([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}
if (extra) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extra)
    project.resolvedArtifacts = all
}

// Sources: every file under the source roots but those the exclude list names.
def excludes = (project.properties['build.excludes'] ?: '').split(/[\s,]+/).findAll { it }
def matchers = excludes.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def mirror = target.resolve('sources')
if (Files.exists(mirror)) mirror.toFile().deleteDir()
(project.properties['build.sourceRoots'] ?: 'src/main/java').split(/[\s,]+/).findAll { it }.each { root ->
    def rootPath = base.resolve(root)
    Files.walk(rootPath).filter { Files.isRegularFile(it) && (it.toString().endsWith(".kt") || it.toString().endsWith(".java")) }.forEach { f ->
        def rel = rootPath.relativize(f)
        def relStr = root + '/' + rel.toString()
        if (matchers.any { it.matches(Paths.get(relStr)) }) return
        def link = mirror.resolve(root.replace('/', '_')).resolve(rel)
        Files.createDirectories(link.parent)
        Files.createSymbolicLink(link, f)
    }
}
project.compileSourceRoots.clear()
(project.properties['build.sourceRoots'] ?: 'src/main/java').split(/[\s,]+/).findAll { it }.each { root ->
    def dir = mirror.resolve(root.replace('/', '_'))
    Files.createDirectories(dir)
    project.addCompileSourceRoot(dir.toString())
}

// R for the app, every module package and every AAR with resources, all from one table.
def rDir = target.resolve('generated-sources/r')
Files.createDirectories(rDir)
project.addCompileSourceRoot(rDir.toString())
packages.addAll((project.properties['android.rPackages'] ?: '').split(/[\s,]+/).findAll { it })
def apk = target.resolve('resources.apk')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', base.resolve('src/main/AndroidManifest.xml').toString(),
           '-I', project.properties['android.frameworkRes'],
           '-J', rDir.toString(), '-F', apk.toString(),
           '-S', base.resolve('src/main/res').toString()]
resDirs.each { cmd += ['-S', it] }
def assets = base.resolve('src/main/assets')
if (Files.isDirectory(assets)) cmd += ['-A', assets.toString()]
packages.remove(project.properties['android.package'])
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + err)

def config = Paths.get(project.build.outputDirectory).resolve('com/android/tools/test_config.properties')
Files.createDirectories(config.parent)
config.toFile().text = """android_merged_manifest=${base.resolve('src/main/AndroidManifest.xml')}
android_merged_assets=${assets}
android_resource_apk=${apk}
android_custom_package=${project.properties['android.package']}
"""

def ext = system.resolveArtifact(repoSession, new org.eclipse.aether.resolution.ArtifactRequest(
        new org.eclipse.aether.artifact.DefaultArtifact('org.jetbrains.kotlin', 'kotlin-android-extensions', 'jar',
                project.properties['kotlin.version']), repos, null)).artifact.file
def plain = target.resolve('kotlin-android-extensions.jar')
def remapper = new org.objectweb.asm.commons.Remapper() {
    String map(String name) { name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring(21) : name }
}
new java.util.zip.ZipFile(ext).withCloseable { zf ->
    new java.util.zip.ZipOutputStream(Files.newOutputStream(plain)).withCloseable { out ->
        zf.entries().each { e ->
            if (e.directory) return
            byte[] bytes = zf.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def writer = new org.objectweb.asm.ClassWriter(0)
                new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), 0)
                bytes = writer.toByteArray()
            }
            out.putNextEntry(new java.util.zip.ZipEntry(e.name))
            out.write(bytes)
            out.closeEntry()
        }
    }
}
