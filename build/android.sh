#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes into target/classes (Maven puts no AAR on a
# class path, so this is how they reach javac and the tests), makes R.java
# and the resource package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$top/target/android
framework=/usr/share/android-framework-res/framework-res.apk
# Nothing to do while the last run's output is newer than everything it was made from.
if [ -f "$out/resources.ap_" ] && [ -z "$(find "$top/pom.xml" "$0" "$top/src/main/AndroidManifest.xml" \
    "$top/src/main/res" -newer "$out/resources.ap_" | head -n 1)" ]; then
  exit 0
fi
rm -rf "$out/unpacked" "$out/r" "$out/config"
mkdir -p "$out/unpacked" "$top/target/classes" "$out/r" "$out/assets" "$out/config/com/android/tools"

res=(-S "$top/src/main/res")
packages=()
for aar in "$out"/aar/*.aar; do
  dir=$out/unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$top/target/classes"
  done
  if [ -d "$dir/res" ]; then
    # Textual fixes so that aapt v1 takes the libraries' resources.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$top/target/classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -I "$framework" "${res[@]}" -J "$out/r" --custom-package com.ralrelio.reminder \
  --extra-packages "$extra" -F "$out/resources.ap_"

cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.ralrelio.reminder
PROPS
