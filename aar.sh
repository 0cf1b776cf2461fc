#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:build-classpath wrote target/classpath.txt.
# Maven leaves .aar files off the classpath: this unpacks each one, puts its classes where javac
# and the tests see them, and runs Debian's aapt over the app's and the .aars' resources, making
# R for the app and each support package, and the resource package that Robolectric loads.
set -e
out=target/aar
rm -rf "$out"
mkdir -p "$out" target/classes target/generated-sources/r
res=() pkgs=()
for aar in $(tr ':' '\n' < target/classpath.txt | grep '\.aar$'); do
    dir="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
