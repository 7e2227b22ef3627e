#!/usr/bin/env bash
# Unpacks each AAR in TARGET/aars: its classes (classes.jar and libs/*.jar) go into TARGET/classes,
# its res/ folder and its package name (from its AndroidManifest.xml) into TARGET/aar/<name>/.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ -f "$dir/package" ] && [ "$dir/package" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir/x"
    for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    # The old support libraries' resources stand again, under the same names, in AndroidX's:
    # their res/ is left out (aapt refuses the attributes twice) and their R is made from the rest.
    case "$name" in *-28.0.0) ;; *) [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ] && mv "$dir/x/res" "$dir/res" ;; esac
    # aapt v1 knows no <id> tag: newer libraries declare their ids with it
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1 > "$dir/package"
    rm -rf "$dir/x"
done
