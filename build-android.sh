#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs.
#  - explodes every AAR into target/aar/<name>/
#  - unzips classes.jar (+ libs/*.jar) of main AARs into target/classes (javac + surefire see them)
#    and of test-only AARs into target/test-aar-classes (surefire additionalClasspathElements)
#  - aapt: R.java for the app and every library package, and the resource apk target/app.ap_
#  - writes com/android/tools/test_config.properties for Robolectric
#  - builds the native library stand-ins into target/native
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/test-aar-classes"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"

RES_DIRS=(-S src/main/res)
LIB_PACKAGES=()
explode() {   # $1: folder of .aar files, $2: where their classes go, $3: "res" to link their resources
  local aar d j pkg
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ "$3" = res ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && LIB_PACKAGES+=("$pkg")
      [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_DIRS+=(-S "$d/res")
    fi
  done
  return 0
}
explode "$T/aar-main" "$T/classes" res
explode "$T/aar-test" "$T/test-aar-classes" nores

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA_PACKAGES=$(printf '%s\n' "${LIB_PACKAGES[@]}" | sort -u | paste -sd:)
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${RES_DIRS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA_PACKAGES" \
  -J "$T/generated-sources/r" \
  -F "$T/app.ap_"
{ set +x; } 2>/dev/null

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/app.ap_
android_custom_package=$APP_PACKAGE
PROPS

# Stand-ins for the native libraries that App.loadNativeLibs loads (the Aliyun short-video SDK's):
# each is an empty shared object, so that System.loadLibrary finds it (target/native is java.library.path).
mkdir -p "$T/native"
: > "$T/native/empty.c"
for lib in fdk-aac live-openh264 QuCore-ThirdParty QuCore FaceAREngine AliFaceAREngine; do
  gcc -shared -fPIC -o "$T/native/lib$lib.so" "$T/native/empty.c"
done
