// Run by gmavenplus before compiling. Maven can't resolve the AndroidX POMs (they name their AARs as jars), so this
// fetches the libraries that the app runs on one by one, unpacks their classes into target/classes, and links their
// resources and the app's with aapt2 into target/app.apk (which Robolectric loads) and the R classes.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest

def libraries = '''
androidx.compose.ui 1.12.1 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android ui-test-android ui-test-junit4-android
androidx.compose.runtime 1.12.1 runtime-android runtime-annotation-android runtime-saveable-android runtime-retain-android
androidx.compose.foundation 1.12.1 foundation-android foundation-layout-android
androidx.compose.animation 1.12.1 animation-android animation-core-android
androidx.compose.material 1.12.1 material-ripple-android
androidx.compose.material 1.7.8 material-icons-core-android material-icons-extended-android
androidx.compose.material3 1.4.0 material3-android
androidx.activity 1.8.2 activity activity-ktx activity-compose
androidx.annotation 1.4.1 annotation-experimental
androidx.annotation 1.9.1 annotation-jvm:jar
androidx.autofill 1.0.0 autofill
androidx.graphics 1.0.1 graphics-path
androidx.interpolator 1.0.0 interpolator
androidx.core 1.16.0 core core-ktx
androidx.core 1.0.0 core-viewtree
androidx.customview 1.0.0 customview-poolingcontainer
androidx.emoji2 1.4.0 emoji2
androidx.lifecycle 2.9.4 lifecycle-runtime-android lifecycle-runtime-ktx-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-ktx lifecycle-viewmodel-savedstate-android lifecycle-livedata-core lifecycle-process lifecycle-common-jvm:jar lifecycle-common-java8:jar
androidx.savedstate 1.3.2 savedstate-android savedstate-ktx savedstate-compose-android
androidx.arch.core 2.2.0 core-runtime core-common:jar
androidx.collection 1.5.0 collection-jvm:jar collection-ktx:jar
androidx.concurrent 1.2.0 concurrent-futures:jar concurrent-futures-ktx:jar
androidx.profileinstaller 1.4.0 profileinstaller
androidx.startup 1.1.1 startup-runtime
androidx.tracing 1.2.0 tracing
androidx.versionedparcelable 1.1.1 versionedparcelable
androidx.window 1.5.0 window window-core-android
androidx.test 1.8.0 monitor
androidx.test 1.7.0 core runner
androidx.test.services 1.6.0 storage
androidx.test.ext 1.3.0 junit
androidx.test.espresso 3.7.0 espresso-core espresso-idling-resource
com.google.code.findbugs 3.0.2 jsr305:jar
org.jetbrains.kotlinx 1.9.0 kotlinx-coroutines-core-jvm:jar kotlinx-coroutines-android:jar kotlinx-coroutines-test-jvm:jar
org.jetbrains.kotlinx 1.7.3 kotlinx-serialization-core-jvm:jar
org.hamcrest 1.3 hamcrest-library:jar
'''

def target = project.build.directory, classes = project.build.outputDirectory, generated = "$target/generated-sources/r"
def system = session.container.lookup(RepositorySystem)
def run = { List command, String dir = project.basedir.path ->
    def process = command.execute(null, new File(dir))
    process.waitForProcessOutput(System.out, System.err)
    if (process.exitValue()) throw new IllegalStateException("failed: ${command.join(' ')}")
}
def packages = [], compiled = []
new File(classes).mkdirs()
libraries.trim().eachLine { line ->
    def (group, version) = line.split(' ')
    line.split(' ').drop(2).each {
        def (name, extension) = (it + ':aar').split(':')
        def request = new ArtifactRequest(new DefaultArtifact(group, name, extension, version), project.remoteProjectRepositories, null)
        def file = system.resolveArtifact(session.repositorySession, request).artifact.file.path
        if (extension == 'jar') return run(['jar', 'xf', file], classes)
        def aar = "$target/aar/$group.$name"
        new File(aar).mkdirs()
        run(['jar', 'xf', file], aar)
        run(['jar', 'xf', "$aar/classes.jar"], classes)
        if (!new File("$aar/R.txt").text.trim()) return
        packages << (new File("$aar/AndroidManifest.xml").text =~ /package="([^"]+)"/)[0][1]
        if (!new File("$aar/res").exists()) return
        // API 29's framework, the one aapt2 links against, has no android:lStar.
        new File("$aar/res").eachFileRecurse { if (it.name.endsWith('.xml')) it.text = it.text.replaceAll(/.*android:lStar.*\n/, '') }
        compiled << "$aar/res.zip"
        run(['aapt2', 'compile', '--dir', "$aar/res", '-o', compiled[-1]])
    }
}
new File(generated).mkdirs()
run(['aapt2', 'compile', '--dir', 'src/main/res', '-o', "$target/res.zip"])
run(['aapt2', 'link', '-o', "$target/app.apk", '-I', '/usr/share/android-framework-res/framework-res.apk',
     '--manifest', 'src/main/AndroidManifest.xml', '--java', generated, '--extra-packages', packages.join(':'),
     '--stable-ids', 'src/main/stable-ids.txt', '--non-final-ids', "$target/res.zip"] + compiled)
project.addCompileSourceRoot(generated)
