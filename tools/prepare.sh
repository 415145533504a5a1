#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, argument: the target folder).
# 1. Unpacks each AAR that copy-dependencies put in target/aar/files: its classes.jar and libs/*.jar are
#    exploded into target/classes (first on kotlinc's and javac's class path), its res/ and manifest kept for
#    aapt, its assets/ merged into target/merged-assets (libraries read their assets at run time).
# 2. Runs Debian's aapt on the app's manifest and res plus every AAR's res: it writes R for the app, for
#    com.ripkord.production, carbon and each AAR's package, and the resources package that Robolectric loads
#    (named in target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar
classes=$target/classes
mkdir -p "$classes" "$aars/x" "$target/merged-assets"

pkgs=(com.ripkord.production carbon)
resdirs=()
for aar in "$aars"/files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" || [ $? -le 1 ]; }
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/assets" ] && mkdir -p "$target/merged-assets" && cp -r "$dir/assets/." "$target/merged-assets/"
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkgs+=("$pkg")
    resdirs+=(-S "$dir/res")
  fi
done

rdir=$target/generated-sources/r
rm -rf "$rdir" && mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" -J "$rdir" -F "$target/resources.ap_" -A "$target/merged-assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/merged-assets
android_custom_package=team.uptech.strimmerz
PROPS
