#!/bin/sh
# Builds the libwmw stand-in (wmw.c) into $1/libwmw.so with gcc, for the machine's own
# architecture (x86-64 or Arm). $2 is the JDK home, for jni.h.
set -e
out="$1"; jdk="$2"
[ -f "$jdk/include/jni.h" ] || jdk="$(dirname "$jdk")"
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    "$(dirname "$0")/wmw.c" -o "$out/libwmw.so" -ldl
