#!/usr/bin/env bash
# Unpacks the AARs copied by Maven and runs aapt v1 (API 29 framework) to make
# target/generated-sources/r/**/R.java (app + libraries with their own R) and target/resources.ap_.
# Run from the project root (Maven's antrun does this in generate-sources).
set -euo pipefail
T=target
rm -rf $T/aars $T/aars-test $T/generated-sources/r
mkdir -p $T/aars $T/aars-test $T/generated-sources/r
for kind in aars aars-test; do
  for f in $T/$kind-files/*.aar; do
    [ -e "$f" ] || continue
    unzip -q -o "$f" -d "$T/$kind/$(basename "$f" .aar)"
  done
done

res=() pkgs=()
for d in $T/aars/*/; do
  if [ -d "$d/res" ]; then
    # aapt v1 rejects aapt2-only syntax used by some AARs: rewrite it in the unpacked copies
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
  # a library needs its own R only if its classes refer to pkg/R$...
  # (grep without -q: quitting early would kill unzip with SIGPIPE and fail under pipefail)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a "${pkg//.//}/R\\$" >/dev/null; then
    pkgs+=("$pkg")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_ 2>&1
