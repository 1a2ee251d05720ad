#!/usr/bin/env bash
# usage: android-prep.sh <basedir> <build-dir> <framework-res.apk> <extra-packages (colon separated)>
# Unpacks the support library AARs (their classes go to target/classes), then runs Debian's aapt to
# make R for the app, its extra packages and every AAR package, and target/resources.ap_.
set -euo pipefail
base=$1 build=$2 framework=$3 extra=$4
unz() { # <zip> <dest>
  if command -v unzip >/dev/null; then unzip -qq -o "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
explode() { # <aar-dir> <classes-dest>: each X.aar -> X/ ; X/classes.jar + X/libs/*.jar -> classes-dest
  local dir=$1 dest=$2 aar name
  mkdir -p "$dest"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "${dir:?}/$name"
    unz "$aar" "$dir/$name"
    for j in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$dest"; fi
    done
  done
}
explode "$build/aar" "$build/classes"
explode "$build/aar-test" "$build/test-classes"
gen="$build/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
sargs=(-S "$base/src/main/res")
pkgs=$extra
for d in "$build"/aar/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then sargs+=(-S "${d}res"); fi
  if [ -f "${d}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  fi
done
aargs=()
if [ -d "$base/src/main/assets" ]; then aargs=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${aargs[@]}" "${sargs[@]}" -J "$gen" --extra-packages "${pkgs#:}" -F "$build/resources.ap_"
# The project keeps its own Manifest.permission class; aapt's copy of it would be a duplicate.
rm -f "$gen/com/selralin/chezhanggui/Manifest.java"

# The server stand-in (stubs/server): every host the code names resolves, through the JVM's
# jdk.net.hosts.file, to one loopback address of this checkout, where the stand-in listens.
h=$(printf '%s' "$base" | cksum | cut -d' ' -f1)
ip="127.$(( (h >> 16) % 254 + 1 )).$(( (h >> 8) % 256 )).$(( h % 254 + 1 ))"
{ echo "127.0.0.1 localhost"
  grep -v '^\s*\(#\|$\)' "$base/stubs/server/hosts.list" | while read -r host; do echo "$ip $host"; done
} > "$build/hosts"
