#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# merges their classes into target/aar-classes (compile and test class path), runs Debian's aapt over
# the app's res/ and the AARs' res/ (R classes + target/resources.ap_), and writes the
# test_config.properties through which Robolectric loads the app's manifest and resources.
set -euo pipefail
target="$1"; rpkg="$2"
base="$(pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/aar" "$target/aar-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(); packages=(com.prirator.base com.prirator.base.mob)
for aar in "$target"/aar-files/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/aar-classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/aar-classes"; done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra="$(IFS=:; echo "${packages[*]}")"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --custom-package "$rpkg" --extra-packages "$extra"

{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_custom_package=$rpkg"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
