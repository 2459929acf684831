#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and runs Debian's aapt over the app's and
# the AARs' resources: it writes R.java for every package and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"

unpack() { # aar, classes folder
  local name dir
  name=$(basename "$1" .aar)
  dir="$target/aar/$name"
  [ -d "$dir" ] || unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
  done
  return 0
}

res=(-S src/main/res)
packages=com.peldaren
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res[@]}" -A src/main/assets -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/Rose001-res.apk"
