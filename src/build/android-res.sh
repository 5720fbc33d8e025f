#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied every AAR to target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar
# (test scope).
#  1. unzips each AAR into target/aar/x/<name>/ and puts its classes.jar (and libs/*.jar)
#     into target/classes or target/test-classes,
#     which Maven already has on javac's and Surefire's class paths;
#  2. runs aapt (v1) over the app's res and every AAR's res -> R.java for the app and for the
#     package of each AAR with a non-empty R.txt (all with the same ids), plus
#     target/resources.ap_ (resources + assets) for Robolectric's binary resource mode;
#  3. writes com/android/tools/test_config.properties into target/test-classes.
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
out=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v "$aapt" >/dev/null && [ -f "$framework" ] || {
  echo "android-res.sh: needs aapt and $framework: apt-get install -y aapt android-framework-res" >&2
  exit 1
}

extract_classes() { # <unpacked aar dir> <class output dir>
  local jar
  mkdir -p "$2"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

unpack_aar() { # <file.aar> -> prints the directory it was unpacked into
  local dir=$out/aar/x/$(basename "$1" .aar)
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  # aapt 1 does not know AAPT2's short form <id name="x"/> (lifecycle, savedstate ...)
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  echo "$dir"
}

rm -rf "$out/aar/x"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  dir=$(unpack_aar "$aar")
  extract_classes "$dir" "$out/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # a library whose R.txt is not empty may read <its package>.R at run time, even without res/
  # of its own (R.txt also lists its dependencies' resources): give it an R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for aar in "$out"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  extract_classes "$(unpack_aar "$aar")" "$out/test-classes"
done

gen=$out/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# com.example.upload (the app's own upload widgets) reads its resources through its own R
packages+=(com.example.upload)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/resources.ap_"
set +x
# the app's own Manifest.java (src/main/java) holds the permission constants aapt would write again
rm -f "$gen/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1 | tr . /)/Manifest.java"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
PROPS
