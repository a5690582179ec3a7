// Run by gmavenplus before compiling. Maven puts no AAR on a class path, so this resolves the closure
// of the project's AAR dependencies (highest version wins, raised by the versions their POMs manage,
// the project's own versions winning over both), unpacks the classes of each AAR (classes.jar,
// libs/*.jar) and of each jar that Maven did not bring into target/classes (test-only ones into
// target/test-classes), and compiles the R classes that the libraries read from each AAR's R.txt,
// with unique ids.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import groovy.xml.XmlSlurper

import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import javax.tools.ToolProvider

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def resolve = { String coords ->
    system.resolveArtifact(session.repositorySession, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file
}
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def exact = { String v -> v.replaceAll(/[\[\]()]/, '').split(',').find { it } } // "[2.8.7]" -> "2.8.7"
def key = { it.groupId + ':' + it.artifactId }

def pins = [:]
(project.dependencyManagement?.dependencies ?: []).each { pins[key(it)] = it.version }
project.dependencies.each { pins[key(it)] = it.version }
def brought = project.artifacts.findAll { it.type != 'aar' }.collectEntries { [key(it), it.version] }

def versions = [:], testOnly = [:], floors = [:], excluded = [] as Set, queue = []
def want = { String ga, String version, boolean test ->
    if (ga in excluded) return
    def v = pins[ga] ?: (newer(floors[ga] ?: version, version) ? floors[ga] : version)
    def wasTest = testOnly.containsKey(ga) ? testOnly[ga] : true
    testOnly[ga] = wasTest && test
    if (newer(v, versions[ga])) {
        versions[ga] = v
        queue << ga
    } else if (wasTest && !test) {
        queue << ga
    }
}
project.artifacts.findAll { it.type == 'aar' }.each { want(key(it), it.version, it.scope == 'test') }
while (queue) {
    def ga = queue.remove(0)
    def descriptor = system.readArtifactDescriptor(session.repositorySession,
        new ArtifactDescriptorRequest(new DefaultArtifact("$ga:${versions[ga]}"), repos, null))
    descriptor.managedDependencies.each {
        def managed = key(it.artifact), version = exact(it.artifact.version)
        if (newer(version, floors[managed])) {
            floors[managed] = version
            if (versions.containsKey(managed)) want(managed, version, testOnly[managed])
        }
    }
    descriptor.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.each {
        it.exclusions.each { excluded << key(it) }
        want(key(it.artifact), exact(it.artifact.version), testOnly[ga])
    }
}

def services = [:].withDefault { new LinkedHashSet() }
def unpack = { InputStream input, File out, String ga ->
    def zip = new ZipInputStream(input)
    for (def entry = zip.nextEntry; entry != null; entry = zip.nextEntry) {
        def name = entry.name
        if (entry.directory) continue
        if (name.startsWith('META-INF/services/')) {
            services[new File(out, name)].addAll(new String(zip.readAllBytes(), 'UTF-8').readLines()*.trim().findAll())
            continue
        }
        if (name.endsWith('.kotlin_module')) {
            // several libraries name their module alike: kotlinc reads every file in META-INF
            name = 'META-INF/' + ga.replace(':', '.') + '.' + name.substring(name.lastIndexOf('/') + 1)
        } else if (!name.endsWith('.class') || name.startsWith('META-INF/') || name == 'module-info.class') {
            continue
        }
        def file = new File(out, name)
        file.parentFile.mkdirs()
        file.bytes = zip.readAllBytes()
    }
}

def main = new File(project.build.outputDirectory), test = new File(project.build.testOutputDirectory)
def ids = [:], typeIds = [:], rClasses = [:].withDefault { [:].withDefault { [] as LinkedHashSet } }
versions.each { ga, version ->
    if (brought.containsKey(ga) && !newer(version, brought[ga])) return
    def packaging = new XmlSlurper().parse(resolve("$ga:pom:$version")).packaging.text() ?: 'jar'
    if (packaging == 'pom') return
    def out = testOnly[ga] ? test : main
    def file = resolve("$ga:${packaging == 'aar' ? 'aar' : 'jar'}:$version")
    if (packaging != 'aar') {
        file.withInputStream { unpack(it, out, ga) }
        return
    }
    new ZipFile(file).withCloseable { aar ->
        aar.entries().findAll { it.name == 'classes.jar' || it.name ==~ /libs\/[^\/]+\.jar/ }.each {
            unpack(aar.getInputStream(it), out, ga)
        }
        def rTxt = aar.getEntry('R.txt')
        def pkg = new XmlSlurper().parse(aar.getInputStream(aar.getEntry('AndroidManifest.xml'))).@package.text()
        if (rTxt == null || !pkg) return
        aar.getInputStream(rTxt).readLines().findAll().each { line ->
            def (kind, type, name, value) = line.split(' ', 4)
            if (kind == 'int' && type != 'styleable') {
                def typeId = typeIds.computeIfAbsent(type) { typeIds.size() + 1 }
                value = ids.computeIfAbsent(type + '/' + name) { String.format('0x7f%02x%04x', typeId, ids.size() + 1) }
            }
            rClasses[[out, pkg]][type] << "public static final $kind $name = $value;".toString()
        }
    }
}
services.each { file, lines ->
    file.parentFile.mkdirs()
    file.text = lines.join('\n') + '\n'
}

def sources = [:].withDefault { [] }
rClasses.each { place, types ->
    def (out, pkg) = place
    def source = new File(project.build.directory, "r-sources/${out.name}/${pkg.replace('.', '/')}/R.java")
    source.parentFile.mkdirs()
    source.text = "package $pkg;\n\npublic final class R {\n" + types.collect { type, fields ->
        "    public static final class $type {\n" + fields.collect { "        $it\n" }.join() + "    }\n"
    }.join() + "}\n"
    sources[out] << source.path
}
sources.each { out, paths ->
    if (ToolProvider.systemJavaCompiler.run(null, null, null, ['-nowarn', '-d', out.path, *paths] as String[]) != 0) {
        throw new IllegalStateException("javac failed on the R classes for $out")
    }
}
log.info("aar-classpath: ${versions.size()} libraries, ${rClasses.size()} R classes")
