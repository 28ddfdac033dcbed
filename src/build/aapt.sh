#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) in target/: unpacks each AAR that copy-dependencies put in
# aar/, adds its classes to classes/ (Maven puts no AAR on a class path), and links the app's
# resources with the AARs' into the resource APK that Robolectric loads. aapt writes the AARs' R
# classes to generated-sources/r; the app's own R.java is committed and keeps its numbers.
# Arguments: the project's folder, framework-res.apk, the resource APK to write.
set -eu
base=$1 framework=$2 apk=$3
mkdir -p classes generated-sources/r
res=() pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx androidx.appcompat | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I "$framework" -F "$apk" -J generated-sources/r \
  --custom-package androidx.appcompat --extra-packages "$extra"
