#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run from pom.xml at generate-sources:
# unpack each AAR's classes.jar onto the class path, let Debian's aapt generate R and
# package the resource table, and tell Robolectric where the manifest, resources and table are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-tmp
for aar in $T/aars/*.aar; do
  case "$(basename "$aar")" in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -p "$aar" classes.jar > $T/aar-tmp/classes.jar
  (cd $out && jar xf "$OLDPWD/$T/aar-tmp/classes.jar")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.ixdevia.iwan2
PROPS
