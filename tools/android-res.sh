#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, puts their classes on the class paths and makes R and the
# resource apk with Debian's aapt, then writes Robolectric's test_config.properties.
# Usage: android-res.sh BASEDIR TARGET APP_PACKAGE EXTRA_PACKAGES(colon-separated) FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 pkg=$3 extra=$4 framework=$5

command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$framework" ] || {
  echo "android-res.sh: needs Debian's aapt, android-framework-res and unzip:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
}

res_dirs=()
packages=$extra
for scope in main test; do
  list=$target/aar/$scope.classpath
  [ -s "$list" ] || continue
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
    dir=$target/aar/$scope/${group}_$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
      done
      rm -f "$classes/META-INF/MANIFEST.MF"
    fi
    echo "$dir"
  done > "$target/aar/$scope.dirs"
done

while read -r dir; do
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && [[ ":$packages:" != *":$p:"* ]] && packages=$packages:$p
  fi
done < "$target/aar/main.dirs"

gen=$target/generated-sources/r
mkdir -p "$gen" "$target/aapt"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  --custom-package "$pkg" --extra-packages "${packages#:}" \
  -J "$gen" -F "$target/aapt/resources.ap_"

conf=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
EOF
