#!/bin/sh
# Run by exec-maven-plugin at generate-sources, from the project's root. Makes R and the resource
# apk with Debian's aapt, puts the classes of the AARs that maven-dependency-plugin copied on the
# main and test class paths, and tells Robolectric where the manifest and resources are.
set -e
base=$(pwd)
out="$base/target"
mkdir -p "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
aapt package -f -m --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
for aar in "$out"/aar/compile/*.aar; do
  [ -e "$aar" ] && unzip -qo "$aar" classes.jar -d "$out/aar/x" && unzip -qo "$out/aar/x/classes.jar" -d "$out/classes"
done
for aar in "$out"/aar/test/*.aar; do
  [ -e "$aar" ] && unzip -qo "$aar" classes.jar -d "$out/aar/x" && unzip -qo "$out/aar/x/classes.jar" -d "$out/test-classes"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.taltevo.android
PROPS
