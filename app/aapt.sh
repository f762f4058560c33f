#!/bin/sh
# Links src/main/res with every library's res/ (unpacked by ../libs) using Debian's aapt, writes the R classes of
# the app and of each library package that has resources, and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")"
aars=../libs/target/aars
out=target
mkdir -p "$out/generated-sources/r"
res="-S ../src/main/res"
pkgs=""
for d in "$aars"/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="${pkgs:+$pkgs:}$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M ../src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$pkgs" \
  -F "$out/resources.ap_"
