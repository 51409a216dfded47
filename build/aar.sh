#!/usr/bin/env bash
# Unpacks the AARs' classes (test-only ones into target/test-classes), then makes R for the app
# and each AAR with resources, and the resource package, in one aapt run so that ids match.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/test-classes target/generated-sources/r
res=() pkgs=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=target/aar/unpacked/$name out=target/test-classes
  [ -e "target/aar/main/$name.aar" ] && out=target/classes
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ "$out" = target/classes ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
