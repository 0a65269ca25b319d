#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of every AAR on the class path (test-only AARs
# into target/test-classes) and runs aapt for R (the app and every AAR package) and the resources apk.
set -euo pipefail
BASE="$1"; T="$2"; FRAMEWORK_RES="$3"
APP_PKG=com.km.free.music.downloader
AAR="$T/aar"; EXP="$T/aar-exploded"; GEN="$T/generated-sources/r"
mkdir -p "$EXP" "$T/classes" "$T/test-classes" "$T/tmp"

explode() { # $1 scope, $2 where its classes go
  [ -d "$AAR/$1" ] || return 0
  for a in "$AAR/$1"/*.aar; do
    local d="$EXP/$1/$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
explode compile "$T/classes"
explode runtime "$T/classes"
explode test "$T/test-classes"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$EXP"/compile/* "$EXP"/runtime/*; do
  [ -d "$d" ] || continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v '^$' | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
