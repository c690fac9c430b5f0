#!/usr/bin/env bash
# Puts the classes of the test-scope AARs (androidx.test) into <target>/test-classes.
set -euo pipefail
target=$1
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/test-classes" && jar xf "$jar"); fi
    done
done
