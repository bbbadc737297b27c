#!/usr/bin/env bash
# Unpacks the AARs' classes where javac and surefire see them, then has aapt make R and the resource package.
set -euo pipefail
T=${1:-target}
for a in $(find "$T/aars" -name '*.aar'); do
  d=$(dirname "$a"); [ -e "$d/.unzipped" ] || { unzip -qo "$a" -d "$d"; touch "$d/.unzipped"; }
done
for side in main:classes test:test-classes; do
  mkdir -p "$T/${side#*:}"
  for j in $(find "$T/aars/${side%%:*}" -name classes.jar -o -path '*/libs/*.jar'); do
    unzip -qo "$j" -d "$T/${side#*:}"
  done
done
S=() P=":com.hn.library"
for m in $(find "$T/aars/main" -name AndroidManifest.xml -not -path '*/aapt/*' | sort); do
  r=$(dirname "$m")/res
  [ -d "$r" ] && [ -n "$(ls -A "$r")" ] || continue
  S+=(-S "$r"); P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
mkdir -p "$T/generated-sources/r"
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  --auto-add-overlay --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.hn.oversea\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd "$T" && pwd)/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
