#!/usr/bin/env bash
# Links the app's and the libraries' resources with aapt2 (Debian's aapt package) and makes R for
# every package; unpacks each AAR's classes onto the class path. Called by the pom in generate-sources.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; out=$target/aapt; gen=$target/generated-sources/r
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes" "$target/aar"
packages=(); flats=(); assets=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$target/aar/$name
  case $name in androidx.test.*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$out/$name.zip"
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qn "$jar" -d "$classes"; fi
  done
  [ -f "$out/$name.zip" ] && flats+=(-R "$out/$name.zip")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.nornetor.herbalife ] && packages+=("$pkg")
done
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
# The app's resources: linked last so that they win over the libraries'.
stamp=$out/app.stamp
newest=$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$aars" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ ! -f "$stamp" ] || [ -n "$newest" ] || [ ! -f "$out/resources.ap_" ]; then
  rm -f "$out/app.zip"
  aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
  rm -rf "$gen.new"; mkdir -p "$gen.new"
  aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
    --auto-add-overlay --java "$gen.new" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    "${assets[@]}" "${flats[@]}" -R "$out/app.zip"
  rm -rf "$gen"; mv "$gen.new" "$gen"
  touch "$stamp"
fi
