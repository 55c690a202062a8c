#!/usr/bin/env bash
# Builds the replacements for the app's native libraries (stubs/native/*.c) with gcc into target/native:
# libnvnative.so, libnvcodec.so, libwebrtc_vad.so. A library is rebuilt only when its source or this
# script is newer. Needs gcc, pkg-config and Debian's libavcodec-dev, libavutil-dev, libswscale-dev.
set -euo pipefail
cd "$(dirname "$0")/.."
SRC=stubs/native
OUT=target/native
mkdir -p "$OUT"

if [ -n "${JAVA_HOME:-}" ] && [ -f "$JAVA_HOME/include/jni.h" ]; then
  JDK=$JAVA_HOME
else
  JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
[ -f "$JDK/include/jni.h" ] || { echo "native.sh: no jni.h under $JDK/include" >&2; exit 1; }

CFLAGS=(-shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux")
read -r -a AV_CFLAGS <<< "$(pkg-config --cflags libavcodec libavutil libswscale)"
read -r -a AV_LIBS <<< "$(pkg-config --libs libavcodec libavutil libswscale)"

for name in nvnative nvcodec webrtc_vad; do
  src=$SRC/$name.c lib=$OUT/lib$name.so
  if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ] || [ "$0" -nt "$lib" ]; then
    echo "native.sh: building $lib"
    gcc "${CFLAGS[@]}" "${AV_CFLAGS[@]}" -o "$lib" "$src" -Wl,--as-needed "${AV_LIBS[@]}" -lm
  fi
done
