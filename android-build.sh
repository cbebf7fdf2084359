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
# Unzips the classes of each AAR that was copied for scope $1 into the class folder $2.
unpack_aars() {
  for aar in "$out/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    unzip -qo "$aar" classes.jar -d "$out/aar/x"
    unzip -qo "$out/aar/x/classes.jar" -d "$out/$2"
  done
}
unpack_aars compile classes
unpack_aars test test-classes
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.taltevo.android
PROPS
