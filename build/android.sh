#!/usr/bin/env bash
# Unpacks the copied AARs onto the class path and runs Debian's aapt (R.java and the resources apk).
set -euo pipefail
target=$1
aars=$target/aars
out=$target/aar
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects <id name=".."/> and format= on android: attrs in newer AARs
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
  fi
  classes=$target/classes
  case "$aar" in */test/*) classes=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
packages=androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.recyclerview:androidx.viewpager2:androidx.fragment:androidx.cardview:androidx.core:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:com.bumptech.glide:androidx.swiperefreshlayout
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$packages" \
  -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
