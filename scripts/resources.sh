#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar-files, puts their classes on the class path (target/classes), and compiles the app's
# res/ and manifest with every AAR's res/ by Debian's aapt into R.java and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/assets"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/assets"

res_dirs=()
packages=()
# The order sets precedence (the leftmost -S wins): Material before the AndroidX libraries it styles.
for aar in $(ls "$T"/aar-files/material-*.aar; ls "$T"/aar-files/*.aar | grep -v /material-); do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # unzip exits with 11 when the META-INF exclusion matched nothing
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$T/assets/"; fi
  # support-compat's resources clash with androidx.core's; nothing of it that is used reads them
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ "$name" != support-compat-* ]]; then
    python3 scripts/fix_aar_res.py "$dir/res"
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" \
  --extra-packages "$extra" \
  -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
