#!/usr/bin/env bash
# Links the app's resources with every AAR's in one aapt run: one set of ids for every R class.
# Before that it unpacks the AARs that Maven copied to target/aar-files and puts their classes in target/classes.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
aars=$target/aar out=$target/res-out
base=$(cd "$(dirname "$0")/../.." && pwd)
main=$base/src/main
mkdir -p "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
  # Debian's aapt knows ids declared as <item type="id">, not as <id>.
  [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
done
rm -rf "$out/gen" && mkdir -p "$out/gen" "$out/test-config/com/android/tools"
args=(-S "$main/res")
packages=com.example.threelibrary:com.baidu.mobads.tools
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$package" ]; then packages="$packages:$package"; fi
done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
aapt package -f -M "$main/AndroidManifest.xml" "${args[@]}" -I "$framework" --auto-add-overlay -m \
  -J "$out/gen" --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=com.alribex.mamaguangchangwu
PROPS
