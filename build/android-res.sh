#!/usr/bin/env bash
# Joins the Android parts Maven cannot: unzips each AAR's classes into the class output, then runs
# Debian's aapt over the app's resources and every AAR's resources, making the resource apk that
# Robolectric loads and the R classes (copied to target/generated-sources/r only when they change).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/android" "$T/generated-sources/r" "$T/aar-x"

# unzip_aar AAR OUTDIR: extract the AAR once, copy its classes into OUTDIR
unzip_aar() {
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" || [ $? -eq 11 ]; }
  done
  return 0
}

RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip_aar "$aar" "$T/classes"
  dir="$T/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
  fi
done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip_aar "$aar" "$T/test-classes"
done

PACKAGES+=(com.melsatra)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
GEN=$(mktemp -d "$T/android/r-gen.XXXXXX")
trap 'rm -rf "$GEN"' EXIT
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$GEN" -F "$GEN/resources.ap_" --extra-packages "$EXTRA"

mv "$GEN/resources.ap_" "$T/android/resources.ap_"

# copy R files only when changed, so that javac does not recompile everything each build
(cd "$GEN" && find . -name R.java) | while read -r f; do
  dst="$T/generated-sources/r/$f"
  if ! cmp -s "$GEN/$f" "$dst"; then
    mkdir -p "$(dirname "$dst")"; cp "$GEN/$f" "$dst"
  fi
done
