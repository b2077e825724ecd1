#!/bin/bash
# Makes R for the app and each library package with Debian's aapt, puts the AARs' classes into
# target/classes and packs the resources for Robolectric's binary resource mode.
set -e
T=$PWD/target
rm -rf "$T/sources"  # pom.xml copies the sources anew
res=(-S src/main/res)
pkgs=()
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" src/main/assets
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # the old aapt reads <item type="id"> only
    [ -d "$d/res" ] && grep -rl '<id ' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g'
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.bellanix.fitness
P
